/*
 * Runs an in-app browser that collects downloadable videos and images while pages load. A page can
 * come from the "link" intent extra, shared text, the intent's data URI or the search bar.
 * MediaWebViewClient drives each load: onPageStarted empties the static MediaRegistry.mediaList
 * and starts a progress animation, and onLoadResource hands every resource URL to a MediaSniffer
 * whose callbacks add media and refresh the floating download buttons on the UI thread.
 * onPageFinished stops the animation, enables buttons for what was found and, for some sites,
 * scans the page HTML directly. onCreate sets up the views first, then listeners, storage
 * permission and the ad filter.
 */
package com.tallavex.hindifunnysticker.whatstool.VideoDownloader;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import android.util.Patterns;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.anthonycr.progress.AnimatedProgressBar;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.AdFilter;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.CustomSearchParser;
import com.tallavex.hindifunnysticker.MediaDownloadFragment;
import com.tallavex.hindifunnysticker.MediaList;
import com.tallavex.hindifunnysticker.MediaCleaner;
import com.tallavex.hindifunnysticker.MediaItem;
import com.tallavex.hindifunnysticker.MediaRegistry;
import com.tallavex.hindifunnysticker.MediaSniffer;
import com.tallavex.hindifunnysticker.MediaType;
import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.SearchSuggestAdapter;
import com.tallavex.hindifunnysticker.StoragePaths;
import com.tallavex.hindifunnysticker.UrlExtractor;
import com.tallavex.hindifunnysticker.UrlFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.jsoup.Jsoup;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class GBWhats_WebMainActivity extends BaseActivity2 {
    /**
     * Set to this activity in onCreate before initViews, because the suggestion adapter and the
     * sniffers are built with it.
     */
    public Context context;
    public FloatingActionButton downloadFab, videoFab, imagesFab;
    public TextView videoCountText, imagesCountText;
    public AnimatedProgressBar loadingProgress;
    /**
     * Tracks whether the video and image sub-buttons are shown. initViews sets it to false, and
     * that has to happen before resetDownloadButtons unboxes it.
     */
    public Boolean fabsExpanded;
    public ProgressBar progressBar;
    public WebView webView;
    public AutoCompleteTextView searchBar;
    public ImageView homeButton, searchCancelButton, searchButton, settingsButton;
    public AdFilter adFilter;
    public MediaDownloadFragment mediaDownloadFragment;
    /**
     * Default HTTPS socket factory captured in onCreate, before any sniffer runs. Each sniffer's
     * onRequestFinished puts it back as the process-wide default.
     */
    public SSLSocketFactory sslSocketFactory;
    /**
     * onPageStarted clears this flag, and onPageFinished runs its finishing steps only while it is
     * false.
     */
    public boolean pageLoading;
    /**
     * Cancelled and cleared in onPageStarted so that no earlier timer outlives a new page load.
     */
    public Timer loadTimer = null;
    public ImageView noInternetImage;
    /**
     * Drives the fake progress in startLoadingAnimation. It stays null until the first page
     * starts, which is why stopLoadingAnimation guards its cancel call.
     */
    public CountDownTimer progressTimer;


    public final void loadFirstUrl(String text) {
        List<String> allUrls = UrlExtractor.extractUrls(text);
        if (allUrls.size() == 0) {
            Toast.makeText(this, getString(R.string.NoUrlFound), Toast.LENGTH_LONG).show();
        } else {
            searchBar.setText(allUrls.get(0));
            loadSearchUrl();
        }
    }

    @Override
    public void onBackPressed() {
        // if not in initial page, exit
        if (webView.copyBackForwardList().getCurrentIndex() > 0) {
            webView.goBack(); // open the previous web page in session history
        } else {
            // show a dialog box preventing from exiting, until normal close button is pressed
            new AlertDialog.Builder(this)
                    .setTitle("Alert")
                    .setMessage("Are you sure you want to leave this page?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // empty current page to stop playback
                            webView.loadUrl("about:blank");
                            // The qualified super call reaches the activity's default back
                            // handling, not this override, so the dialog is not shown a second
                            // time.
                            GBWhats_WebMainActivity.super.onBackPressed();
                        }
                    })
                    .setNegativeButton(android.R.string.no, null)
                    .show();
        }
    }

    /**
     * Restores the ad filter serialized in the app's private files directory, or creates a default
     * one and writes it there. Any read or write failure, including a file that does not hold an
     * AdFilter, leaves a fresh AdFilter in place. Either way saveAdFilters then persists it again
     * in the background.
     */
    public final void loadAdFilters() {
        File filterFile = new File(context.getFilesDir(), "ad_filters.dat");
        // try-catch block to handle exceptions
        try {
            if (filterFile.exists()) {
                Log.d("debug", "file exists");
                FileInputStream fis = new FileInputStream(filterFile);
                ObjectInputStream ois = new ObjectInputStream(fis);
                // The file has to contain a serialized AdFilter; anything else raises
                // ClassNotFoundException or ClassCastException.
                adFilter = (AdFilter) ois.readObject();
                ois.close();
                fis.close();
            } else {
                adFilter = new AdFilter();
                Log.d("debug", "file not exists");
                FileOutputStream fos = new FileOutputStream(filterFile);
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(adFilter);
                oos.close();
                fos.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            adFilter = new AdFilter();
        }
        // save all ad filters
        saveAdFilters();
    }

    /**
     * Called from MediaWebViewClient.shouldInterceptRequest for each candidate ad URL.
     */
    public boolean shouldBlockAd(String url) {
        return adFilter.shouldBlock(url);
    }

    /**
     * Runs at the start of every page load, through startLoadingAnimation, so buttons and counts
     * from the previous page never carry over. The menu is collapsed first so the sub-buttons are
     * hidden before they are disabled.
     */
    public final void resetDownloadButtons() {
        if (fabsExpanded) {
            toggleFabMenu();
        }

        downloadFab.setEnabled(false);
        downloadFab.setClickable(false);
        // Reset displayed numbers
        videoCountText.setText("0");
        imagesCountText.setText("0");
        // Disable all buttons
        imagesFab.setEnabled(false);
        videoFab.setEnabled(false);
    }

    /**
     * Only ever enables buttons and rewrites counts; disabling is left to resetDownloadButtons.
     * With 2 videos and 0 images, the video button is enabled and shows "2", while the images
     * button stays as the last reset left it.
     */
    public void refreshDownloadButtons() {
        if (MediaRegistry.mediaList.getVideos().size() > 0) {
            enableVideoFab();
            updateVideoCount();
        }

        if (MediaRegistry.mediaList.getImages().size() > 0) {
            enableImagesFab();
            updateImagesCount();
        }
    }


    /**
     * Shared by both sub-button enablers, so the main button becomes clickable as soon as either
     * media type has an item.
     */
    public final void enableFabs() {
        downloadFab.setEnabled(true);
        downloadFab.setClickable(true);
    }

    public final void enableImagesFab() {
        enableFabs();
        imagesFab.setEnabled(true);
        imagesFab.setClickable(true);
    }

    public final void enableVideoFab() {
        enableFabs();
        videoFab.setEnabled(true);
        videoFab.setClickable(true);
    }

    /**
     * Runs two independent HTML scans of the current page, chosen by the search bar text, to find
     * media the resource sniffer cannot see. Both fetch the full document through
     * evaluateJavascript and update the buttons afterwards.
     */
    public void scanPageForMedia() {
        if (searchBar.getText().toString().contains("facebook.com")) {
            // Facebook pages are checked for an og:video meta tag and take its content URL as
            // their one video.
            webView.evaluateJavascript(
                    "(function() {" +
                            "return document.getElementsByTagName('html')[0].outerHTML;" +
                            "})();",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            if (s != null) {
                                try {
                                    JsonReader reader = new JsonReader(new StringReader(s));
                                    // evaluateJavascript delivers the result JSON-encoded, so the
                                    // HTML arrives as one quoted string with escapes. The lenient
                                    // reader unwraps it into plain HTML.
                                    reader.setLenient(true);

                                    if (reader.peek() == JsonToken.STRING) {
                                        s = reader.nextString();

                                        if (s != null) {
                                            // read the video url from the og:video meta tag
                                            String videoUrl = Jsoup.parse(s)
                                                    .select("meta[property=\"og:video\"]").first()
                                                    .attr("content");
                                            // Replaces every video found so far with this single
                                            // URL; images are kept.
                                            MediaRegistry.mediaList.setVideos(new ArrayList<>());
                                            MediaRegistry.mediaList.addVideo(null, "video", videoUrl, "Video", "page");

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    updateImagesCount();
                                                    refreshDownloadButtons();
                                                }
                                            });
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
            );
        }

        // True when the current URL contains any entry of the customised_searches string array. A
        // single match is enough.
        boolean isCustomizedSearch = false;
        String[] cstSearches = context.getResources().getStringArray(R.array.customised_searches);
        for (String cstSearch : cstSearches) {
            if (searchBar.getText().toString().contains(cstSearch))
                isCustomizedSearch = true;
        }
        if (isCustomizedSearch) {
            webView.evaluateJavascript(
                    "(function() {" +
                            "return document.getElementsByTagName('html')[0].outerHTML;" +
                            "})();",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            // The site-specific parser gets the page URL and the raw JSON-encoded
                            // HTML string from evaluateJavascript.
                            List<MediaItem> mediaItems = CustomSearchParser.parse(context, searchBar.getText().toString(), s);
                            // The list is replaced only when the parser found something, so an
                            // empty result keeps the media already collected by the sniffer.
                            if (mediaItems.size() > 0) {
                                MediaRegistry.mediaList = new MediaList();
                            }
                            for (MediaItem mediaItem : mediaItems) {
                                if (mediaItem.getUrl() != null && !mediaItem.getUrl().isEmpty()) {
                                    // HLS playlists are recorded with type "m3u8" and everything
                                    // else with type "video"; both go into the video list.
                                    if (mediaItem.isM3u8()) {
                                        MediaRegistry.mediaList.addVideo(null, "m3u8", mediaItem.getUrl(), "Video",
                                                "page");
                                    } else {
                                        //Add the media object to MediaList
                                        if(MediaRegistry.mediaList == null) {
                                            MediaRegistry.mediaList = new MediaList();
                                        }
                                        MediaRegistry.mediaList.addVideo(null, "video", mediaItem.getUrl(), "Video",
                                                "page");
                                    }
                                }
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //Update images count
                                    updateImagesCount();
                                    //Update buttons after data gathering
                                    refreshDownloadButtons();
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Returns true when download folders could be created right away. Below API 23 storage access
     * is granted at install time, so the folders are created directly. Otherwise a missing grant
     * triggers a request with code 950 and returns false, and onRequestPermissionsResult creates
     * the folders once the user allows it.
     */
    public final boolean checkStoragePermission() {                        //check storage permission
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            createDownloadFolders();
            return true;
        } else {
            int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Log.d("Permission Allowed", "true");
                }
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 950);
                return false;
            } else {
                createDownloadFolders();
                return true;
            }
        }
    }

    /**
     * When nothing has focus, a new unattached View supplies the window token passed to the input
     * method manager.
     */
    public void hideKeyboard() {                                                    //basic hide keyboard function
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * The base directory is created first because ensureDirectory makes only one level. Any
     * failure, such as missing storage access, is ignored and the folders are left as they are.
     */
    public final void createDownloadFolders() {
        try {
            ensureDirectory(new File(StoragePaths.BASE_DIR));
            ensureDirectory(new File(StoragePaths.VIDEO_DIR));
            ensureDirectory(new File(StoragePaths.IMAGE_DIR));
            ensureDirectory(new File(StoragePaths.webFolder));
        } catch (Exception ignored) {
        }
    }

    /**
     * Binds the views and configures the WebView; it has to run before setupListeners and before
     * any page loads. JavaScript is enabled because scanPageForMedia depends on
     * evaluateJavascript.
     */
    public final void initViews() {
        loadingProgress = findViewById(R.id.loadingPageProgress);
        // Init Websettings
        webView = findViewById(R.id.simpleWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // pages come from outside intents and the web: they get no file or content access
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Lets page scripts open windows without a user gesture.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Every navigation, resource load and error of this WebView passes through
        // MediaWebViewClient from here on.
        webView.setWebViewClient(new MediaWebViewClient());
        searchBar = findViewById(R.id.et_search_bar);
        searchBar.setAdapter(new SearchSuggestAdapter(context, android.R.layout.simple_list_item_1));
        downloadFab = findViewById(R.id.download_fab);
        downloadFab.bringToFront();
        videoFab = findViewById(R.id.download_video_fab);
        videoFab.bringToFront();
        imagesFab = findViewById(R.id.download_images_fab);
        imagesFab.bringToFront();
        videoCountText = findViewById(R.id.download_video_fab_text);
        imagesCountText = findViewById(R.id.download_images_fab_text);
        homeButton = findViewById(R.id.btn_home);
        searchCancelButton = findViewById(R.id.btn_search_cancel);
        searchButton = findViewById(R.id.btn_search);
        settingsButton = findViewById(R.id.btn_settings);
        // Registering the settings button makes showContextMenu on it reach onCreateContextMenu
        // and onContextItemSelected.
        registerForContextMenu(settingsButton);  //Main Menu
        fabsExpanded = false;
    }

    /**
     * Uses mkdir rather than mkdirs, so the parent directory must already exist. A failed mkdir is
     * not reported.
     */
    public final void ensureDirectory(File directory) {
        if (!directory.exists()) {
            directory.mkdir();
        }
    }

    public void loadSearchUrl() {                                                                                    //On hit of start
        hideKeyboard();
        if (!Patterns.WEB_URL.matcher(searchBar.getText()).matches()) {
            searchBar.setText("https://www.google.com/search?q=" + Uri.encode(searchBar.getText().toString()));
        }
        webView.loadUrl(searchBar.getText().toString());
        // Undoes what onReceivedError shows after a host lookup failure, so every new attempt
        // starts with the download button visible.
        noInternetImage.setVisibility(View.INVISIBLE);
        downloadFab.setVisibility(View.VISIBLE);
    }

    /**
     * Accepts only ACTION_SEND with a text MIME type and loads the first URL found in the shared
     * text. onCreate wraps the call in try/catch, so a malformed share intent is ignored.
     */
    public final void handleSharedIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type.startsWith("text/")) {
            String sharedUrls = intent.getStringExtra(Intent.EXTRA_TEXT);
            if (sharedUrls != null) {
                loadFirstUrl(sharedUrls);
            }
        }
    }

    /**
     * Wires every control. The search bar, search button and suggestion clicks all go through
     * loadSearchUrl, and the home button goes to the URL the activity was launched with.
     */
    public final void setupListeners() {
        downloadFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFabMenu();
            }
        });
        // to go to initial page
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadInitialPage();
            }
        });
        // to start loading the web site
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadSearchUrl();
            }
        });
        // To wipe the search bar
        searchCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSearchText("");
            }
        });
        // To highlight search bar to let user type ease
        searchBar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Placeholder text equal to the home string is cleared on focus so the user
                    // can type straight away.
                    if (searchBar.getText().toString().equals(getResources().getString(R.string.home))) {
                        updateSearchText("");
                    }
                }
            }
        });
        // To start search bar url through keyboard
        searchBar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Reacts only on the key-down of Enter and consumes it, so the key-up does not
                // start a second load.
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    loadSearchUrl();
                    return true;
                }
                return false;
            }
        });

        videoFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new fragment is created on each tap and is stored in mediaDownloadFragment,
                // replacing any earlier one.
                mediaDownloadFragment = new MediaDownloadFragment(MediaType.VIDEO);
                // Show dialog, fragment will contain video/images
                mediaDownloadFragment.show(GBWhats_WebMainActivity.this.getSupportFragmentManager(), "Videos");
            }
        });

        imagesFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaDownloadFragment = new MediaDownloadFragment(MediaType.IMAGE);
                // Show dialog, fragment will contain video/images
                mediaDownloadFragment.show(GBWhats_WebMainActivity.this.getSupportFragmentManager(), "Images");
            }
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From API 24 the menu is anchored at point (0,0) of the button; older releases
                // only have the anchorless call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    settingsButton.showContextMenu(0, 0);
                } else {
                    settingsButton.showContextMenu();
                }
            }
        });

        // to perform search in google when a "search term" is clicked
        searchBar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                loadSearchUrl();
            }
        });
    }

    /**
     * Also called from onPageStarted with each page URL, so the bar follows redirects and link
     * clicks. An empty string hides the cancel button and moves focus to the bar.
     */
    public void updateSearchText(String url) {
        if (url.equals("")) {
            // hide cancel button if nothing in the search bar, show otherwise
            searchCancelButton.setVisibility(View.INVISIBLE);
            // and focus so that user can type his/her search reference
            searchBar.requestFocus();
        } else {
            searchCancelButton.setVisibility(View.VISIBLE);
        }
        // also set the text
        searchBar.setText(url);
    }


    /**
     * Starts simulated progress because real load progress is not tracked. Each tick adds 8 while
     * the bar is below 80: starting from 0 it goes 8, 16, … 72, 80 and then stops, but the 1100 ms
     * timer with a 1000 ms interval allows only a tick or two. stopLoadingAnimation completes the
     * bar.
     */
    public void startLoadingAnimation() {
        resetDownloadButtons();
        loadingProgress.setProgress(0);
        progressTimer = new CountDownTimer(1100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (loadingProgress.getProgress() < 80) {
                    loadingProgress.setProgress(loadingProgress.getProgress() + 8);
                }
            }

            @Override
            public void onFinish() {
            }
        }.start();
        loadingProgress.setVisibility(View.VISIBLE);
    }

    public void stopLoadingAnimation() {
        try {
            // The try covers the case where no timer has been started yet and progressTimer is
            // still null.
            progressTimer.cancel();
        } catch (Exception ignored) {
        }

        // Fills the bar to 100 so the end of the load is visible. The delayed task then resets and
        // hides it 500 ms later on the calling thread's looper.
        loadingProgress.setProgress(100);
        progressBar.setVisibility(View.GONE);
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingProgress.setProgress(0);
                loadingProgress.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Flips the sub-buttons and their count labels between shown and hidden and records the new
     * state in fabsExpanded.
     */
    public void toggleFabMenu() {
        // Show videos and images download buttons, if fabs are collapsed
        if (!fabsExpanded) {
            // Expand submenu
            videoFab.show();
            imagesFab.show();

            videoCountText.setVisibility(View.VISIBLE);
            imagesCountText.setVisibility(View.VISIBLE);

            fabsExpanded = true;
        }
        // Hide videos and images buttons, if fabs are expanded
        else {
            // Collapse submenu
            videoFab.hide();
            imagesFab.hide();

            videoCountText.setVisibility(View.GONE);
            imagesCountText.setVisibility(View.GONE);

            fabsExpanded = false;
        }
    }

    /**
     * Writes the filter off the UI thread using AsyncTask's shared serial executor.
     */
    public void saveAdFilters() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // save the ad filters in the background
                adFilter.save(context);
            }
        });

    }

    /**
     * Update imagesCountText
     */
    public void updateImagesCount() {
        // An exception, for example when no media list exists yet, leaves the previous count on
        // screen.
        try {
            String imagesCount = MediaRegistry.mediaList.getImages().size() + "";
            imagesCountText.setText(imagesCount);
        } catch (Exception ignored) {
        }
    }

    public class MediaWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Only URLs containing "ad", "banner" or "pop" are checked against the filter. These
            // are plain substring matches, so ".../upload/x.jpg" is checked because "upload"
            // contains "ad". A blocked URL gets an empty response with no MIME type, encoding or
            // data.
            if (url.contains("ad") || url.contains("banner") || url.contains("pop")) {
                if (shouldBlockAd(url)) {
                    return new WebResourceResponse(null, null, null);
                } // else allow loading content
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            // handle loaded page filtering blocked urls
            if (!UrlFilter.isBlocked(context, searchBar.getText().toString())) {
                // create a new task on resource loading
                new MediaSniffer(context, url, view.getUrl(), view.getTitle()) {
                    @Override
                    public void onMediaDetected(String size, String type, String link,
                                  String name, String page, boolean chunked,
                                  String website, boolean audio) {
                        MediaRegistry.mediaList.addMedia(size,
                                type,
                                link,
                                name,
                                page);
                        // runOnUiThread posts the refresh to the main thread, where views may be
                        // touched; if already on that thread it runs at once.
                        if (MediaRegistry.mediaList.getImages().size() > 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //Update buttons after data gathering
                                    refreshDownloadButtons();
                                }
                            });
                        }
                    }

                    @Override
                    public void onRequestFinished(boolean success) {
                        // restore the default SSL socket factory
                        HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
                    }

                    @Override
                    public void onImageDetected(String size, String type, String link,
                                  String name, String page, boolean chunked,
                                  String website, boolean audio) {
                        // only keep ".png" and ".jpg" images
                        try {
                            // Matches only on the URL's end, so "a.jpg" is kept while
                            // "a.jpg?w=100", ".jpeg" and ".webp" are not.
                            if (link.endsWith(".png") || link.endsWith(".jpg")) {
                                //Add the media object to MediaList
                                MediaRegistry.mediaList.addImage(size,
                                        type,
                                        link,
                                        name,
                                        page);
                                if (MediaRegistry.mediaList.getImages().size() > 0) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            //Update images count
                                            updateImagesCount();
                                            //Update buttons after data gathering
                                            refreshDownloadButtons();
                                        }
                                    });
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onDetectionComplete() { // will get called when on complete detection done
                        // Runs when a sniffer has finished detecting media.
                        MediaCleaner.clean();
                    }

                    @Override
                    public void onVideoDetected(String size, String type, String link,
                                  String name, String page, boolean chunked,
                                  String website, boolean audio) {
                        //Add the media object to MediaList
                        MediaRegistry.mediaList.addVideo(size,
                                type,
                                link,
                                name,
                                page);
                        // Video hits refresh the image count as well as the buttons;
                        // refreshDownloadButtons updates the video count.
                        if (MediaRegistry.mediaList.getVideos().size() > 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //Update images count
                                    updateImagesCount();
                                    //Update buttons after data gathering
                                    refreshDownloadButtons();
                                }
                            });
                        }

                    }
                }.start();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("intent://")) {

                try {
                    Context context = GBWhats_WebMainActivity.this.webView.getContext();
                    Intent intent;

                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    if (intent != null) {
                        // resolve only browsable activities by action and data
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);

                        PackageManager packageManager = context.getPackageManager();
                        // Checked only in the non-http branch, to choose between launching the
                        // intent and the fallback URL.
                        ResolveInfo info = packageManager.resolveActivity(
                                intent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (intent.getScheme().equals("https") || intent.getScheme().equals("http")) {
                            GBWhats_WebMainActivity.this.webView.loadUrl(intent.getStringExtra("browser_fallback_url"));
                            return true;
                        } else {
                            if (info != null) {
                                context.startActivity(intent);
                            } else {
                                // open the fallback url in an external browser
                                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)));
                            }
                            return true;
                        }


                    }
                } catch (Exception e) {
                }

                return false;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // call default action for all urls
            return super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * Order matters here: the animation call also resets the buttons, and the list is replaced
         * last so that media gathered for the new page starts from empty.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            startLoadingAnimation();
            pageLoading = false;
            super.onPageStarted(view, url, favicon);
            if (loadTimer != null) {
                loadTimer.cancel();
                loadTimer = null;
            }
            updateSearchText(url);
            MediaRegistry.mediaList = new MediaList();
        }

        /**
         * Store the page title and, once the page is finished, look for downloadable media
         *
         * @param view Webview
         * @param url  url
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // Title Changed
            if (MediaRegistry.mediaList == null) {
                MediaRegistry.mediaList = new MediaList();
            }
            MediaRegistry.mediaList.setTitle(view.getTitle());
            // Page Finished
            if (!pageLoading) {
                stopLoadingAnimation();
                //Update buttons after data gathering
                refreshDownloadButtons();
                // Runs after the sniffer results are shown, so a Facebook or customised-search
                // match can replace those results once its asynchronous JavaScript returns.
                scanPageForMedia();

                if (downloadFab.isEnabled()) {
                    // When media was found, the main button shakes for 300 ms, repeated 5 times,
                    // to draw attention.
                    YoYo.with(Techniques.Tada)
                            .duration(300)
                            .repeat(5)
                            .playOn(findViewById(R.id.download_fab));
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // ERROR_HOST_LOOKUP means the host name could not be resolved. Only this error swaps
            // the download button for the no-internet image; other errors are ignored.
            if (errorCode == ERROR_HOST_LOOKUP) {
                noInternetImage.setVisibility(View.VISIBLE);
                downloadFab.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Setup order matters: context and the SSL factory come before any loading, and the two
        // views bound here are used by loadSearchUrl and stopLoadingAnimation.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbwhats_activity_web_main);
        context = this;
        /**
         * Get SSL Socket Factory
         */
        sslSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        //back button
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {                   //back button
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        noInternetImage = findViewById(R.id.no_internet);
        progressBar = findViewById(R.id.progressBar);
        initViews();  // Initialize Views
        setupListeners();  // Setup Listeners
        // The default loading url
        loadInitialPage();
        // Disables the download buttons before any media is found; initViews has already set
        // fabsExpanded, which this call reads.
        resetDownloadButtons();
        // If opened from a share intent
        try {
            handleSharedIntent();
        } catch (Exception ignored) {
        }

        // The returned flag is not used here; the folders are created now or in
        // onRequestPermissionsResult.
        checkStoragePermission(); // After initializing views fetch permissions

        Uri data = getIntent().getData();
        if (data != null) {
            searchBar.setText(data.toString());
            loadSearchUrl();  // Load the searched url
        }

        // Runs after the first loads have been issued and restores the saved filter.
        loadAdFilters();

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.toolbar_web, menu);
    }

    /**
     * Both entries show an interstitial through AdManager first. The target activity starts in the
     * callback's onNext, so navigation waits for the ad step. Every item is reported as handled.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_Downloads) {

            AdCallback adCallback = new AdCallback() {
                @Override
                public void onNext() {
                    startActivity(new Intent(GBWhats_WebMainActivity.this, GBWhats_DownloadsVideoActivity.class));
                }
            };

            AdManager.getInstance(this).showInterstitialAd(this, adCallback, AdManager.adInterval);
        }else if(id == R.id.action_help){
            AdCallback adCallback = new AdCallback() {
                @Override
                public void onNext() {
                    startActivity(new Intent(GBWhats_WebMainActivity.this, GBWhats_WelcomeActivity.class));
                }
            };

            AdManager.getInstance(this).showInterstitialAd(this, adCallback, AdManager.adInterval);


        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 950 is the request code used by checkStoragePermission.
        if (requestCode == 950) {
            // If request is cancelled, result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // granted permission, create folders
                createDownloadFolders();
            } else {
                // not granted permission, notify user
                Toast.makeText(context, getString(R.string.Permissiondenied), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Load VideoCount
     */
    public final void updateVideoCount() {
        // Same pattern as updateImagesCount: a failed lookup leaves the previous number on screen.
        try {
            String videosCount = MediaRegistry.mediaList.getVideos().size() + "";
            videoCountText.setText(videosCount);
        } catch (Exception ignored) {
        }
    }

    /**
     * Reused by the home button, so "home" always returns to the URL this activity was started
     * with.
     */
    public void loadInitialPage() {
        String link = getIntent().getStringExtra("link");
        webView.loadUrl(link);
    }

}
