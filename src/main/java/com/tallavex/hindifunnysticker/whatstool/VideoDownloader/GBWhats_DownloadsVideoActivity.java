/*
 * Lists the files in one downloads folder as a two-column grid and lets the user share or delete
 * each one. onResume calls loadDownloads, so the grid is rebuilt whenever the screen comes back
 * into view. A tap on a cell opens showFileMenu for that file, and a confirmed delete reloads the
 * grid. The back button and the left arrow both wait for an interstitial ad callback before they
 * finish or switch to the image downloads screen.
 */
package com.tallavex.hindifunnysticker.whatstool.VideoDownloader;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.MediaGridAdapter;
import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.StoragePaths;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

public class GBWhats_DownloadsVideoActivity extends BaseActivity2 {


    private RecyclerView downloadsList;
    private ArrayList<File> downloadedFiles;
    private ImageView leftImage;
    private ImageView rightImage;
    /** The folder listed and the grid's kind; GBWhats_DownloadsImageActivity lists the images. */
    public String downloadFolder = StoragePaths.VIDEO_DIR;
    /**
     * Handed to MediaGridAdapter as the kind of media the grid shows.
     */
    public String mediaType = "video";

    /**
     * Builds the share/delete popup for one file, anchored at the tapped cell; both actions return
     * true so the popup treats the click as handled.
     */
    public void showFileMenu(View v , final File downloadFile) {
        PopupMenu popup = new PopupMenu(getApplicationContext(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.download_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
               switch (item.getItemId()) {
                   case R.id.download_share:

                       // The authority is the package name plus ".provider";
                       // FileProvider.getUriForFile throws IllegalArgumentException when no
                       // provider with that authority is configured or the file lies outside its
                       // configured paths.
                       Uri uri = FileProvider.getUriForFile(GBWhats_DownloadsVideoActivity.this, getApplicationContext().getPackageName() + ".provider",downloadFile);
                       Intent shareIntent = new Intent(Intent.ACTION_SEND);
                       // The MIME type is guessed from the file's extension, so a name ending in
                       // .mp4 gives video/mp4; guessContentTypeFromName returns null when it
                       // cannot tell.
                       shareIntent.setType(URLConnection.guessContentTypeFromName(downloadFile.getName()));
                       shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                       // Wrapping the intent in a chooser makes the system show the app picker,
                       // under the share title, on every share instead of using a remembered
                       // default.
                       startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));

                       return true;
                   case R.id.download_delete:

                       new AlertDialog.Builder(GBWhats_DownloadsVideoActivity.this)
                               .setMessage(getString(R.string.suretodelete))
                               .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                   public void onClick(DialogInterface dialog, int which) {
                                       // The list is reloaded only when delete() reports success;
                                       // if it fails, the grid keeps showing the file. Deleting
                                       // the last file makes loadDownloads hide the grid and show
                                       // the empty-state text.
                                       if(downloadFile.delete()) {
                                           loadDownloads();
                                       }
                                   }
                               })
                               .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                   public void onClick(DialogInterface dialog, int which) {
                                       dialog.dismiss();
                                   }
                               }).create()
                               .show();

                       return true;
                   default:
               }
                return onMenuItemClick(item);
            }
        });
        popup.show();
    }

    @Override
    public void onBackPressed() {
        // finish() runs inside onNext, so the screen closes only after the ad manager reports that
        // its ad step is done.
        AdManager.getInstance(GBWhats_DownloadsVideoActivity.this).showInterstitialWithSecondFlag(GBWhats_DownloadsVideoActivity.this, new AdCallback() {
            @Override
            public void onNext() {
                finish();
            }
        }, AdManager.adInterval);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbwhats_activity_downloads);
        TextView toolBarTitle = findViewById(R.id.toolbartitle);
        AdManager.getInstance(GBWhats_DownloadsVideoActivity.this).showNativeAd(GBWhats_DownloadsVideoActivity.this, (ViewGroup) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img),2);

        toolBarTitle.setText("Downloads");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        leftImage = findViewById(R.id.tvLeft);
        rightImage = findViewById(R.id.tvRight);

        // Opens the image downloads screen once the interstitial callback fires; the zero
        // transition values turn off the animation, and finish() drops this screen so the two
        // lists replace each other instead of stacking.
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(GBWhats_DownloadsVideoActivity.this).showInterstitialAd(GBWhats_DownloadsVideoActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {
                        startActivity(new Intent(GBWhats_DownloadsVideoActivity.this,GBWhats_DownloadsImageActivity.class));
                        overridePendingTransition(0,0);
                        finish();
                    }
                }, AdManager.adInterval);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // The toolbar home item goes through onBackPressed so it also shows the interstitial; the
        // call still falls through to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, and not only in onCreate, picks up files that were added or removed
        // while another screen was in front.
        loadDownloads();
    }

    /**
     * Replaces the adapter and layout manager on each call. If the folder does not exist or cannot
     * be listed, nothing is changed and the views keep their current visibility. Files appear in
     * listFiles() order, which is not sorted.
     */
    public void loadDownloads() {
        downloadsList = findViewById(R.id.downloadsCompletedList);
        File downloadDirectory = new File(downloadFolder);
        File[] files = downloadDirectory.listFiles();
        if (files != null) {
            // The click listener below reads this field when a cell is tapped, so a position is
            // looked up in the list from the most recent load that found files.
            downloadedFiles = new ArrayList<>(Arrays.asList(files));
            if (!downloadedFiles.isEmpty()) {
                downloadsList.setVisibility(View.VISIBLE);
                findViewById(R.id.text_view).setVisibility(View.GONE);
                MediaGridAdapter itemAdapter = new MediaGridAdapter(downloadedFiles, this, mediaType, new MediaGridAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        showFileMenu(view, downloadedFiles.get(position));
                    }
                });
                downloadsList.setAdapter(itemAdapter);
                // Two columns: five files give three rows, with one cell in the last row.
                downloadsList.setLayoutManager(new GridLayoutManager(this, 2));
                // Tells RecyclerView that adapter changes don't change its own size, so it can
                // skip a full relayout for them.
                downloadsList.setHasFixedSize(true);

            }
            else{
                downloadsList.setVisibility(View.GONE);
                findViewById(R.id.text_view).setVisibility(View.VISIBLE);
            }
        }
    }
}
