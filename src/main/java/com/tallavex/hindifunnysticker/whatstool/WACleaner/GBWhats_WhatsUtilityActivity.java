/*
 * Shows how much WhatsApp media sits in several folders on shared storage, and lets the user
 * delete it one category at a time or all at once. Each onResume calls refreshMediaStats. It picks
 * a base folder, lists six categories, and writes counts and byte sizes into the screen's text
 * views; the File fields and lists it fills are what the delete tasks read later. A delete button
 * first checks the shown text for an empty count and asks for confirmation in a dialog. It then
 * starts an AsyncTask that removes files off the main thread and rewrites the labels and the total
 * from the fields left by the last scan. Category rows open detail screens, and both leaving and
 * navigating wait on an interstitial-ad callback.
 */
package com.tallavex.hindifunnysticker.whatstool.WACleaner;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.whatstool.WACleaner.activity.GBWhats_ImageReceiveActivity;
import com.tallavex.hindifunnysticker.whatstool.WACleaner.activity.GBWhats_ImgActivity;
import com.tallavex.hindifunnysticker.whatstool.WACleaner.activity.GBWhats_VideoReceivedActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * All state lives in public fields shared by onCreate, refreshMediaStats and the inner delete
 * tasks. The tasks are non-static inner classes, so they read and write this activity's fields and
 * views directly, with no copy of their own.
 */
public class GBWhats_WhatsUtilityActivity extends BaseActivity2 {

    /**
     * Candidate base folders, built once from the external storage root when the class is
     * initialised. refreshMediaStats chooses between whatsAppDir and whatsAppMediaDir; each
     * category folder is then resolved under the chosen one.
     */
    public static final File whatsAppDir = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp");
    public static final File whatsAppBusinessDir = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp Business");
    public static final File whatsAppMediaDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp");
    public static final File whatsAppBusinessMediaDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp.w4b/WhatsApp Business");

    /**
     * Set by refreshMediaStats to Databases under mediaDir. The backup delete steps only test that
     * it is a directory and then delete the paths held in backUpFiles.
     */
    public File databasesDir;
    /**
     * Full paths of the backup files found by the last scan. Both backup-deleting tasks delete
     * exactly these paths, so a file created after the scan is not touched until the next
     * onResume.
     */
    public List<String> backUpFiles;
    /**
     * Byte totals, one per category, summed with File.length during a scan and set back to zero
     * before each new scan and by the matching delete task.
     */
    public long backUpSize = 0;
    public TextView backUpFilesText;
    public LinearLayout backUpLayout;
    public TextView backUpSizeText;
    public ImageView deleteBackUpButton;
    public ImageView deleteAllButton;
    public ImageView backButton;
    public ImageView deleteImagesButton;
    public ImageView deleteVideosButton;
    public ImageView deleteStatusButton;
    public ImageView deleteProfileButton;
    public ImageView deleteWallpapersButton;

    /**
     * Sent is a child of imagesDir, so listing imagesDir also returns the Sent folder itself as
     * one entry. Its name has no image suffix, so it is not counted.
     */
    public File imagesDir;
    public File imagesSentDir;
    /**
     * One list per folder; refreshMediaStats adds their sizes into totalImageFiles, and the
     * displayed image count is that sum.
     */
    public List<String> imageFiles;
    public List<String> imageSentFiles;
    public long imageSize = 0;
    public TextView imageFilesText;
    public LinearLayout imageLayout;
    public TextView imageSizeText;

    /**
     * Starts at the newer Android/media location and is reassigned by refreshMediaStats when the
     * legacy or newer folder exists. Every category folder is resolved under it at scan time.
     */
    public File mediaDir = whatsAppMediaDir;
    public File audioDir;
    public File audioSentDir;
    public List<String> audioFiles;

    public List<String> profileFiles;
    public long profileSize = 0;
    public TextView profileFilesText;
    public LinearLayout profileLayout;
    public TextView profileSizeText;
    public File profilesDir;
    public List<String> statusFiles;
    public long statusSize = 0;
    public TextView statusFilesText;
    public LinearLayout statusLayout;
    public TextView statusSizeText;
    public File statusesDir;

    /**
     * Kept as ints so DeleteImagesTask and DeleteVideosTask can zero them. The other categories
     * are counted from the size of their lists, which their tasks clear instead.
     */
    public int totalImageFiles;
    public int totalVideoFiles;
    public TextView totalFilesText;
    public TextView totalSizeText;
    public File videosDir;
    public File videosSentDir;
    public List<String> videoFiles;
    public List<String> videoSentFiles;
    public long videoSize = 0;
    public TextView videoFilesText;
    public LinearLayout videoLayout;
    public TextView videoSizeText;
    public File voiceNotesDir;
    public List<String> voiceNoteFiles;
    public long voiceNoteSize = 0;
    public long audioSize = 0;
    public List<String> wallpaperFiles;
    public TextView wallpaperFilesText;
    public LinearLayout wallpaperLayout;
    public TextView wallpaperSizeText;
    public long wallpaperSize = 0;
    public File wallpapersDir;

    /**
     * A single progress dialog for the whole screen. Each delete task configures and shows it in
     * onPreExecute and dismisses it in onPostExecute, so only one is meant to be visible at a
     * time.
     */
    public ProgressDialog progressDialog;

    /**
     * Turns a byte count into a label with one fraction digit and a binary unit. For example, 1536
     * bytes gives log10(1536)/log10(1024) ≈ 1.06, so one digit group; 1536/1024 = 1.5 gives "1.5
     * KB".
     */
    public static String formatSize(long bytes) {
        int base = 1024;
        // Zero or negative input returns a bare "0" with no unit. The delete-all guard compares
        // the total label against exactly this string.
        if (bytes <= 0) {
            return "0";
        }
        // Truncation toward zero picks the largest power of 1024 not above the value. For example,
        // 1,536,000 bytes gives ≈ 2.06, which becomes 2 (MB).
        int digitGroups = (int) (Math.log10(bytes) / Math.log10(base));
        // The pattern keeps at most one fraction digit and groups thousands. For example,
        // 1,536,000 / 1,048,576 ≈ 1.465 is shown as "1.5", so the label reads "1.5 MB".
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
        StringBuilder sb = new StringBuilder();
        sb.append(decimalFormat.format(bytes / Math.pow(base, digitGroups)));
        sb.append(" ");
        // The index from digitGroups selects the unit: 0 is B, 1 is KB, and so on up to 4 for TB.
        sb.append(new String[]{"B", "KB", "MB", "GB", "TB"}[digitGroups]);
        return sb.toString();
    }

    /**
     * Only shows a toast when mediaDir is null and returns nothing. Callers go on to their own
     * empty-count checks whatever the outcome.
     */
    public void checkWhatsAppInstalled() {
        // WhatsApp directory are not found then show a toast message that WhatsApp not installed in device
        if (mediaDir == null) Toast.makeText(this, "Whatsapp Not Installed In Your Device Or No Whatsapp Media Found", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {

        // finish() runs only from the ad callback, so leaving this screen depends on onNext
        // being invoked.
        AdManager.getInstance(this).showInterstitialWithSecondFlag(this, new AdCallback() {
            @Override
            public void onNext() {
                finish();
            }
        }, AdManager.adInterval);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gbwhats_activity_whats_cleaner);

        // setContentView must run first so these findViewById calls find the ad containers in the
        // layout.
        AdManager.getInstance(this).showNativeAd(this, (ViewGroup) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), 1);
        AdManager.getInstance(this).showPreloadedNativeBanner(this, (ViewGroup) findViewById(R.id.native_container1));

        AdManager.showHeaderAd(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.INVISIBLE);

        // Created once here rather than in each task, so the tasks only reconfigure and show this
        // shared instance.
        progressDialog = new ProgressDialog(this);


        ((TextView) findViewById(R.id.toolbartitle)).setText("Whats Cleaner");

        // Every view field below must be bound before onResume runs refreshMediaStats, which
        // writes into them. onCreate always completes before onResume, which keeps that order.
        deleteAllButton = findViewById(R.id.imgDelAll);
        backButton = findViewById(R.id.iv_back);
        deleteImagesButton = findViewById(R.id.imgDelImage);
        deleteVideosButton = findViewById(R.id.imgDelVideo);
        deleteStatusButton = findViewById(R.id.imgDelStatus);
        deleteProfileButton = findViewById(R.id.imgDelProfile);
        deleteWallpapersButton = findViewById(R.id.imgDelWall);
        deleteBackUpButton = findViewById(R.id.imgDelBackUp);
        totalSizeText = findViewById(R.id.txtTotalSize);
        totalFilesText = findViewById(R.id.txtTotalFile);
        imageFilesText = findViewById(R.id.txtTotImgFile);
        imageSizeText = findViewById(R.id.txtTotImgSize);
        videoFilesText = findViewById(R.id.txtTotVidFile);
        videoSizeText = findViewById(R.id.txtTotVidSize);
        statusSizeText = findViewById(R.id.txtTotalStatusSize);
        statusFilesText = findViewById(R.id.txtTotalStatusFile);
        profileSizeText = findViewById(R.id.txtTotProfileSize);
        profileFilesText = findViewById(R.id.txtTotProfileFile);
        wallpaperFilesText = findViewById(R.id.txtTotWalFile);
        wallpaperSizeText = findViewById(R.id.txtTotWalSize);
        backUpFilesText = findViewById(R.id.txtTotBpFile);
        backUpSizeText = findViewById(R.id.txtTotBpSize);
        imageLayout = findViewById(R.id.layForImage);
        videoLayout = findViewById(R.id.layForVideo);
        statusLayout = findViewById(R.id.layForStatus);
        profileLayout = findViewById(R.id.layForProfile);
        wallpaperLayout = findViewById(R.id.layForWallapaper);
        backUpLayout = findViewById(R.id.layForBackUp);


        //open images activity
        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The next screen opens only inside onNext, so navigation waits for the ad
                // callback.
                AdManager.getInstance(GBWhats_WhatsUtilityActivity.this).showInterstitialAd(GBWhats_WhatsUtilityActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {

                        Intent i = new Intent(GBWhats_WhatsUtilityActivity.this, GBWhats_ImageReceiveActivity.class);
                        startActivity(i);
                    }
                }, AdManager.adInterval);

            }
        });

        // Same ad-gated pattern as the images row, opening the received-video screen once the
        // callback fires.
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AdManager.getInstance(GBWhats_WhatsUtilityActivity.this).showInterstitialAd(GBWhats_WhatsUtilityActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {

                        Intent i = new Intent(GBWhats_WhatsUtilityActivity.this, GBWhats_VideoReceivedActivity.class);
                        startActivity(i);
                    }
                }, AdManager.adInterval);

            }
        });

        // The status row opens GBWhats_ImgActivity, a different screen class from the one the
        // images row opens.
        statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AdManager.getInstance(GBWhats_WhatsUtilityActivity.this).showInterstitialAd(GBWhats_WhatsUtilityActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {

                        Intent i = new Intent(GBWhats_WhatsUtilityActivity.this, GBWhats_ImgActivity.class);
                        startActivity(i);
                    }
                }, AdManager.adInterval);

            }
        });

        // Profiles, wallpapers and backups all open the same screen class and are told apart only
        // by the name and id extras. Both are put as Strings, so a receiver has to read them with
        // getStringExtra.
        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AdManager.getInstance(GBWhats_WhatsUtilityActivity.this).showInterstitialAd(GBWhats_WhatsUtilityActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {

                        Intent i = new Intent(GBWhats_WhatsUtilityActivity.this, GBWhats_VoiceNoteActivity.class);
                        i.putExtra("name", "Profiles");
                        i.putExtra("id", "4");
                        startActivity(i);
                    }
                }, AdManager.adInterval);

            }
        });

        // Same screen as the profiles row, passed the Wallpapers name and the id "7".
        wallpaperLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AdManager.getInstance(GBWhats_WhatsUtilityActivity.this).showInterstitialAd(GBWhats_WhatsUtilityActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {

                        Intent i = new Intent(GBWhats_WhatsUtilityActivity.this, GBWhats_VoiceNoteActivity.class);
                        i.putExtra("name", "Wallpapers");
                        i.putExtra("id", "7");
                        startActivity(i);
                    }
                }, AdManager.adInterval);

            }
        });

        // Same screen again, passed the Backups name and the id "8".
        backUpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AdManager.getInstance(GBWhats_WhatsUtilityActivity.this).showInterstitialAd(GBWhats_WhatsUtilityActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {

                        Intent i = new Intent(GBWhats_WhatsUtilityActivity.this, GBWhats_VoiceNoteActivity.class);
                        i.putExtra("name", "Backups");
                        i.putExtra("id", "8");
                        startActivity(i);

                    }
                }, AdManager.adInterval);

            }
        });

        //delete files
        deleteImagesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set up the dialog to delete files
                checkWhatsAppInstalled();

                // The guard reads the label, not the lists. It matches only the exact text that
                // refreshMediaStats or a delete task writes, so changing that wording in one place
                // and not the others means the check never matches and the dialog always opens.
                if (imageFilesText.getText().toString().equals("Total Files: 0")){
                    Toast.makeText(GBWhats_WhatsUtilityActivity.this, "No Media", Toast.LENGTH_SHORT).show();
                }else {
                    //set up the dialog to delete the files
                    final Dialog dialog = new Dialog(GBWhats_WhatsUtilityActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Back presses and outside taps do not close it, so only the two buttons can
                    // end the dialog.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.gbwhats_delete_dialog);
                    // The window is transparent, so only the layout's own background shows.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    //show dialog message
                    TextView textView = dialog.findViewById(R.id.txtDelTitle);
                    textView.setText("Do you want to delete all Images?");

                    dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    dialog.findViewById(R.id.btn_okay).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closes the confirmation before the task's onPreExecute shows the
                            // progress dialog. No cancel listener is set, so cancel has the same
                            // effect as dismiss here.
                            dialog.cancel();
                            // A fresh task each time, because an AsyncTask instance can be
                            // executed only once.
                            new DeleteImagesTask().execute();
                        }
                    });

                    dialog.show();
                }
            }
        });

        deleteVideosButton.setOnClickListener(new View.OnClickListener() {
            // delete video
            @Override
            public void onClick(View v) {
                // set up the dialog to delete files
                checkWhatsAppInstalled();

                // The same text check as for images, against a count that covers both the video
                // folder and its Sent subfolder.
                if (videoFilesText.getText().toString().equals("Total Files: 0")) {
                    Toast.makeText(GBWhats_WhatsUtilityActivity.this, "No Media", Toast.LENGTH_SHORT).show();
                } else {

                    //set the dialog to delete files
                    final Dialog dialog = new Dialog(GBWhats_WhatsUtilityActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.gbwhats_delete_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    TextView textView = dialog.findViewById(R.id.txtDelTitle);
                    textView.setText("Do you want to delete all Videos?");

                    //cancel and confirm buttons
                    dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.findViewById(R.id.btn_okay).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            // Starts the video delete, which reads videosDir and videosSentDir as
                            // the last scan set them.
                            new DeleteVideosTask().execute();
                        }
                    });

                    dialog.show();
                }
            }
        });

        deleteStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // set up the dialog to delete files
                checkWhatsAppInstalled();

                // The status count shown includes both the image and the video files found in the
                // statuses folder.
                if (statusFilesText.getText().toString().equals("Total Files: 0")){
                    Toast.makeText(GBWhats_WhatsUtilityActivity.this, "No Media", Toast.LENGTH_SHORT).show();
                }else {
                    //set the dialog to delete status
                    final Dialog dialog = new Dialog(GBWhats_WhatsUtilityActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.gbwhats_delete_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    //show dialog message
                    TextView textView = dialog.findViewById(R.id.txtDelTitle);
                    textView.setText("Do you want to delete all Status?");

                    //cancel and confirm buttons
                    dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.findViewById(R.id.btn_okay).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            // Removes every entry in the statuses folder, not only the file types
                            // that were counted.
                            new DeleteStatusesTask().execute();
                        }
                    });

                    dialog.show();
                }
            }
        });

        deleteProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // set up the dialog to delete files
                checkWhatsAppInstalled();

                // Same empty-count check, against the profile photo label.
                if (profileFilesText.getText().toString().equals("Total Files: 0")){
                    Toast.makeText(GBWhats_WhatsUtilityActivity.this, "No Media", Toast.LENGTH_SHORT).show();
                }else {
                    //set the dialog to delete profile photos
                    final Dialog dialog = new Dialog(GBWhats_WhatsUtilityActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.gbwhats_delete_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    //show dialog message
                    TextView textView = dialog.findViewById(R.id.txtDelTitle);
                    textView.setText("Do you want to delete all profileFiles?");

                    //cancel and confirm buttons
                    dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.findViewById(R.id.btn_okay).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            // Empties the profile photo folder of every listed entry.
                            new DeleteProfilesTask().execute();
                        }
                    });
                    dialog.show();
                }
            }
        });

        deleteWallpapersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set up the dialog to delete files
                checkWhatsAppInstalled();
                // Same empty-count check, against the wallpaper label.
                if (wallpaperFilesText.getText().toString().equals("Total Files: 0")){
                    Toast.makeText(GBWhats_WhatsUtilityActivity.this, "No Media", Toast.LENGTH_SHORT).show();
                }else {
                    //set the dialog to delete wallpapers
                    final Dialog dialog = new Dialog(GBWhats_WhatsUtilityActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.gbwhats_delete_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    //show dialog message
                    TextView textView = dialog.findViewById(R.id.txtDelTitle);
                    textView.setText("Do you want to delete all Wallpapers?");

                    //cancel and confirm buttons
                    dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.findViewById(R.id.btn_okay).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            new DeleteWallpapersTask().execute();
                        }
                    });
                    dialog.show();
                }
            }
        });

        deleteBackUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set up the dialog to delete files
                checkWhatsAppInstalled();

                // Same empty-count check, against the backup label. A count above zero means the
                // last scan matched at least one backup name.
                if (backUpFilesText.getText().toString().equals("Total Files: 0")){
                    Toast.makeText(GBWhats_WhatsUtilityActivity.this, "No Media", Toast.LENGTH_SHORT).show();
                }else {
                    //set the dialog to delete backups
                    final Dialog dialog = new Dialog(GBWhats_WhatsUtilityActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.gbwhats_delete_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    //show dialog message
                    TextView textView = dialog.findViewById(R.id.txtDelTitle);
                    textView.setText("Do you want to delete all Backups?");

                    //cancel and confirm buttons
                    dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.findViewById(R.id.btn_okay).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            // Deletes only the paths that were counted, unlike the folder-wide
                            // deletes of the other categories.
                            new DeleteBackUpsTask().execute();
                        }
                    });
                    dialog.show();
                }
            }
        });

        deleteAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                checkWhatsAppInstalled();

                // Checks the formatted total size, not the file count. formatSize returns "0" only
                // when the summed bytes are zero or less, so if every matched file is empty the
                // dialog is skipped even though files were found.
                if (totalSizeText.getText().toString().equals("0")){
                    Toast.makeText(GBWhats_WhatsUtilityActivity.this, "No Media", Toast.LENGTH_SHORT).show();
                }else {
                    //set up the dialog to delete files
                    final Dialog dialog = new Dialog(GBWhats_WhatsUtilityActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.gbwhats_delete_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    //show dialog message
                    TextView textView = dialog.findViewById(R.id.txtDelTitle);
                    textView.setText("Do you want to delete all files?");

                    //cancel and confirm buttons
                    dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.findViewById(R.id.btn_okay).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            // One task covers every category in a single background pass.
                            new DeleteAllTask().execute();
                        }
                    });
                    dialog.show();
                }

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow goes through onBackPressed, so it waits on the same ad
                // callback before the screen finishes.
                onBackPressed();
            }
        });

    }

    /**
     * Rescans each time the screen comes back, including after a child screen or an ad closes.
     * Labels that a delete task set are then replaced by a fresh count.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshMediaStats();
    }

    /**
     * Scans the WhatsApp media folders and shows the file count and size
     * of each category and of all of them together.
     */
    public void refreshMediaStats() {
        // sizes are summed up again on every call
        imageSize = 0;
        videoSize = 0;
        statusSize = 0;
        profileSize = 0;
        wallpaperSize = 0;
        backUpSize = 0;

        // The legacy folder wins when both exist. If neither exists, mediaDir keeps the value from
        // an earlier call, at first the newer folder, whose scan then finds nothing.
        if (whatsAppDir.exists()) {
            mediaDir = whatsAppDir;
        } else if (whatsAppMediaDir.exists()) {
            mediaDir = whatsAppMediaDir;
        }

        // Media/WhatsApp Images
        imagesDir=new File(mediaDir.getAbsolutePath(), "/Media/WhatsApp Images");
        imagesSentDir=new File(mediaDir.getAbsolutePath(), "/Media/WhatsApp Images/Sent");

        // listFiles returns null when the path is not a directory or cannot be read. The list then
        // stays empty and nothing is added to the size. The listing is one level deep only.
        File[] arrImageSentFiles = imagesSentDir.listFiles();
        imageSentFiles=new ArrayList<>();
        if (arrImageSentFiles != null) {
            for (int i = 0; i < arrImageSentFiles.length; i++) {
                // The suffix match is case-sensitive, so a name ending in .JPG is neither counted
                // nor sized, though the folder-wide delete still removes it.
                if (arrImageSentFiles[i].getPath().endsWith(".jpg") || arrImageSentFiles[i].getPath().endsWith(".png")
                        || arrImageSentFiles[i].getPath().endsWith(".jpeg")) {
                    imageSentFiles.add(arrImageSentFiles[i].getPath());
                    imageSize += arrImageSentFiles[i].length();
                }
            }
        }

        File[] arrImageFiles = imagesDir.listFiles();
        imageFiles=new ArrayList<>();
        if (arrImageFiles != null) {
            for (int i = 0; i < arrImageFiles.length; i++) {
                if (arrImageFiles[i].getPath().endsWith(".jpg") || arrImageFiles[i].getPath().endsWith(".png")
                        || arrImageFiles[i].getPath().endsWith(".jpeg")) {
                    imageFiles.add(arrImageFiles[i].getPath());
                    imageSize += arrImageFiles[i].length();
                }
            }
        }

        // Repeats the base-folder choice before each category. If the file system does not change,
        // it picks the same folder every time, so all categories come from one base.
        if (whatsAppDir.exists()) {
            mediaDir = whatsAppDir;
        } else if (whatsAppMediaDir.exists()) {
            mediaDir = whatsAppMediaDir;
        }

        videosDir=new File(mediaDir.getAbsolutePath(), "/Media/WhatsApp Video");
        videosSentDir=new File(mediaDir.getAbsolutePath(), "/Media/WhatsApp Video/Sent");

        File[] arrVideoSentFiles = videosSentDir.listFiles();
        videoSentFiles=new ArrayList<>();

        if (arrVideoSentFiles != null) {
            for (int i = 0; i < arrVideoSentFiles.length; i++) {
                // Only .mp4 names are counted as video; other files in these folders are skipped
                // here but still removed by the folder-wide delete.
                if (arrVideoSentFiles[i].getPath().endsWith(".mp4")) {
                    videoSentFiles.add(arrVideoSentFiles[i].getPath());
                    videoSize += arrVideoSentFiles[i].length();
                }
            }
        }

        File[] arrVideoFiles = videosDir.listFiles();
        videoFiles=new ArrayList<>();
        if (arrVideoFiles != null) {
            for (int i = 0; i < arrVideoFiles.length; i++) {
                if (arrVideoFiles[i].getPath().endsWith(".mp4")) {
                    videoFiles.add(arrVideoFiles[i].getPath());
                    videoSize += arrVideoFiles[i].length();
                }
            }
        }

        if (whatsAppDir.exists()) {
            mediaDir = whatsAppDir;
        } else if (whatsAppMediaDir.exists()) {
            mediaDir = whatsAppMediaDir;
        }

        statusesDir=new File(mediaDir.getAbsolutePath(), "/Media/.Statuses");
        File[] arrStatusFiles = statusesDir.listFiles();
        statusFiles=new ArrayList<>();
        if (arrStatusFiles != null) {
            for (int i = 0; i < arrStatusFiles.length; i++) {
                // Statuses accept both the video suffix and the three image suffixes, so one count
                // mixes both kinds.
                if (arrStatusFiles[i].getPath().endsWith(".mp4") || arrStatusFiles[i].getPath().endsWith(".jpg") ||
                        arrStatusFiles[i].getPath().endsWith(".png") || arrStatusFiles[i].getPath().endsWith(".jpeg")) {
                    statusFiles.add(arrStatusFiles[i].getPath());
                    statusSize += arrStatusFiles[i].length();
                }
            }
        }

        if (whatsAppDir.exists()) {
            mediaDir = whatsAppDir;
        } else if (whatsAppMediaDir.exists()) {
            mediaDir = whatsAppMediaDir;
        }

        // Profile photos are matched by the same three image suffixes as the image folders.
        profilesDir=new File(mediaDir.getAbsolutePath(), "/Media/WhatsApp Profile Photos");
        File[] arrProfileFiles = profilesDir.listFiles();
        profileFiles=new ArrayList<>();
        if (arrProfileFiles != null) {
            for (int i = 0; i < arrProfileFiles.length; i++) {
                if (arrProfileFiles[i].getPath().endsWith(".jpg") || arrProfileFiles[i].getPath().endsWith(".png") ||
                        arrProfileFiles[i].getPath().endsWith(".jpeg")) {
                    profileFiles.add(arrProfileFiles[i].getPath());
                    profileSize += arrProfileFiles[i].length();
                }
            }
        }

        if (whatsAppDir.exists()) {
            mediaDir = whatsAppDir;
        } else if (whatsAppMediaDir.exists()) {
            mediaDir = whatsAppMediaDir;
        }

        audioDir=new File(mediaDir.getAbsolutePath(), "/Media/WhatsApp Audio");
        audioSentDir=new File(mediaDir.getAbsolutePath(), "/Media/WhatsApp Audio/Sent");

        audioFiles=new ArrayList<>();

        voiceNotesDir=new File(mediaDir.getAbsolutePath(), "/Media/WhatsApp Voice Notes");
        voiceNoteFiles=new ArrayList<>();

        // Media/WallPaper
        wallpapersDir=new File(mediaDir.getAbsolutePath(), "/Media/WallPaper");
        File[] arrWallpaperFiles = wallpapersDir.listFiles();
        wallpaperFiles=new ArrayList<>();
        if (arrWallpaperFiles != null) {
            for (int i = 0; i < arrWallpaperFiles.length; i++) {
                if (arrWallpaperFiles[i].getPath().endsWith(".jpg") || arrWallpaperFiles[i].getPath().endsWith(".png") || arrWallpaperFiles[i].getPath().endsWith(".jpeg")) {
                    wallpaperFiles.add(arrWallpaperFiles[i].getPath());
                    wallpaperSize += arrWallpaperFiles[i].length();
                }
            }
        }



        if (whatsAppDir.exists()) {
            mediaDir = whatsAppDir;
        } else if (whatsAppMediaDir.exists()) {
            mediaDir = whatsAppMediaDir;
        }

        // Backups are looked for directly under the base folder, not under Media like the other
        // categories.
        databasesDir=new File(mediaDir.getAbsolutePath(), "/Databases");
        File[] arrBackUpFiles = databasesDir.listFiles();
        backUpFiles=new ArrayList<>();
        if (arrBackUpFiles != null) {
            for (int i = 0; i < arrBackUpFiles.length; i++) {
                // Only names ending in one of these two suffixes count as backups. Any other file
                // in Databases is neither counted nor later deleted.
                if (arrBackUpFiles[i].getPath().endsWith(".db.crypt14") || arrBackUpFiles[i].getPath().endsWith(".db.crypt12")) {
                    backUpFiles.add(arrBackUpFiles[i].getPath());
                    backUpSize += arrBackUpFiles[i].length();
                }
            }
        }




        // Stored in a field so the delete tasks can drop it from the grand total without
        // rescanning.
        totalImageFiles = imageSentFiles.size() + imageFiles.size();
        StringBuilder sb = new StringBuilder();
        sb.append("Total Files: ");
        sb.append(totalImageFiles);
        imageFilesText.setText(sb.toString());

        StringBuilder size = new StringBuilder();
        size.append("Total Size: ");
        size.append(formatSize(imageSize));
        imageSizeText.setText(size.toString());

        // Selecting a size view is what lets a TextView marquee scroll, if the layout gives it
        // one.
        imageSizeText.setSelected(true);


        totalVideoFiles = videoSentFiles.size() + videoFiles.size();
        StringBuilder vid = new StringBuilder();
        vid.append("Total Files: ");
        vid.append(totalVideoFiles);
        videoFilesText.setText(vid.toString());

        StringBuilder vidsize = new StringBuilder();
        vidsize.append("Total Size: ");
        vidsize.append(formatSize(videoSize));
        videoSizeText.setText(vidsize.toString());

        videoSizeText.setSelected(true);

        StringBuilder sta = new StringBuilder();
        sta.append("Total Files: ");
        sta.append(statusFiles.size());
        statusFilesText.setText(sta.toString());

        StringBuilder stasize = new StringBuilder();
        stasize.append("Total Size: ");
        stasize.append(formatSize(statusSize));
        statusSizeText.setText(stasize.toString());

        statusSizeText.setSelected(true);

        StringBuilder pro = new StringBuilder();
        pro.append("Total Files: ");
        pro.append(profileFiles.size());
        profileFilesText.setText(pro.toString());

        StringBuilder prosize = new StringBuilder();
        prosize.append("Total Size: ");
        prosize.append(formatSize(profileSize));
        profileSizeText.setText(prosize.toString());

        profileSizeText.setSelected(true);

        StringBuilder wal = new StringBuilder();
        wal.append("Total Files: ");
        wal.append(wallpaperFiles.size());
        wallpaperFilesText.setText(wal.toString());

        StringBuilder walsize = new StringBuilder();
        walsize.append("Total Size: ");
        walsize.append(formatSize(wallpaperSize));
        wallpaperSizeText.setText(walsize.toString());

        wallpaperSizeText.setSelected(true);

        StringBuilder back = new StringBuilder();
        back.append("Total Files: ");
        back.append(backUpFiles.size());
        backUpFilesText.setText(back.toString());

        StringBuilder backsize = new StringBuilder();
        backsize.append("Total Size: ");
        backsize.append(formatSize(backUpSize));
        backUpSizeText.setText(backsize.toString());

        backUpSizeText.setSelected(true);




        // Grand totals over the six categories. For example, images of 1,000,000 bytes and a
        // backup of 536,000 bytes sum to 1,536,000, which formatSize shows as "1.5 MB".
        long totalSize = imageSize + videoSize + statusSize + profileSize + wallpaperSize + backUpSize;
        int totalFiles = totalImageFiles + totalVideoFiles + statusFiles.size() + profileFiles.size() + wallpaperFiles.size() + backUpFiles.size();
        StringBuilder filesFound = new StringBuilder();
        filesFound.append("(");
        filesFound.append(totalFiles);
        filesFound.append(" files found)");
        totalFilesText.setText(filesFound.toString());
        // A zero sum leaves the bare "0" that the delete-all guard looks for.
        totalSizeText.setText(formatSize(totalSize));
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread.
     * The task reads imagesDir and imagesSentDir as refreshMediaStats last set them, so the
     * folders emptied are those of the last scan.
     */
    public class DeleteImagesTask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The same spinner setup appears in every task, so whichever task runs shows the
            // shared dialog the same way. Making it non-cancelable keeps it up until onPostExecute
            // dismisses it.
            progressDialog.setMessage("Please Wait...!!");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setProgress(0);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }


        @Override
        public String doInBackground(String... strings) {

            // Deletes every entry the folder lists, not only the counted image types. File.delete
            // on the non-empty Sent folder returns false, so that folder stays for the next loop.
            // The boolean result of each delete is not read.
            if (imagesDir.isDirectory()) {
                for (String file : imagesDir.list()) {
                    new File(imagesDir, file).delete();
                }
            }

            // Empties Sent after the main folder's loop. The Sent folder itself is left in place.
            if (imagesSentDir.isDirectory()) {
                for (String file : imagesSentDir.list()) {
                    new File(imagesSentDir, file).delete();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            // Writes exactly the text the image delete button's guard checks, so a second tap
            // shows "No Media" until the next scan.
            imageFilesText.setText("Total Files: 0");
            imageSizeText.setText("Total Size: 0");
            // Zeroing these fields is what keeps images out of any grand total that a later delete
            // task computes before the next scan.
            imageSize = 0;
            totalImageFiles = 0;

            // Other categories' counts and sizes come from the last refreshMediaStats call, not
            // from a fresh scan, or are zero once deleted, as the image fields now are.
            long totalSize = videoSize + statusSize + profileSize + wallpaperSize + backUpSize;
            int totalFiles = totalVideoFiles + statusFiles.size() + profileFiles.size() + wallpaperFiles.size() + backUpFiles.size();

            StringBuilder sb = new StringBuilder();
            sb.append("(");
            sb.append(totalFiles);
            sb.append(" files found)");
            totalFilesText.setText(sb.toString());


            totalSizeText.setText(formatSize(totalSize));

            // Dismissed only after the labels are updated, which all happens on the main thread.
            progressDialog.dismiss();

            Toast.makeText(GBWhats_WhatsUtilityActivity.this, "Deleted Succesfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirrors DeleteImagesTask for videosDir and its Sent subfolder.
     */
    public class DeleteVideosTask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Please Wait...!!");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setProgress(0);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {

            // As with images, every listed entry is deleted, and the non-empty Sent folder
            // survives this loop until the next one empties it.
            if (videosDir.isDirectory()) {
                for (String file : videosDir.list()) {
                    new File(videosDir, file).delete();
                }
            }

            if (videosSentDir.isDirectory()) {
                for (String file : videosSentDir.list()) {
                    new File(videosSentDir, file).delete();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            // Text matching the video guard, so another tap on that button shows "No Media".
            videoFilesText.setText("Total Files: 0");
            videoSizeText.setText("Total Size: 0");
            videoSize = 0;
            totalVideoFiles = 0;

            // The video fields are zeroed too, so a later delete leaves them out of the total.
            long totalSize = imageSize + statusSize + profileSize + wallpaperSize + backUpSize;
            int totalFiles = totalImageFiles + statusFiles.size() + profileFiles.size() + wallpaperFiles.size() + backUpFiles.size();

            StringBuilder sb = new StringBuilder();
            sb.append("(");
            sb.append(totalFiles);
            sb.append(" files found)");
            totalFilesText.setText(sb.toString());
            totalSizeText.setText(formatSize(totalSize));


            progressDialog.dismiss();

            Toast.makeText(GBWhats_WhatsUtilityActivity.this, "Deleted Succesfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empties the statuses folder and drops statuses from the grand total.
     */
    public class DeleteStatusesTask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Please Wait...!!");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setProgress(0);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }



        @Override
        public String doInBackground(String... strings) {

            // Every entry in the folder is deleted, including files of types the scan did not
            // count.
            if (statusesDir.isDirectory()) {
                for (String file : statusesDir.list()) {
                    new File(statusesDir, file).delete();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            statusFilesText.setText("Total Files: 0");
            statusSizeText.setText("Total Size: 0");
            statusSize = 0;
            // The status count comes from this list's size, so clearing it removes statuses from
            // the totals that later delete tasks compute.
            statusFiles.clear();

            // The total is built from the other categories as they stood at the last scan or
            // their own delete.
            long totalSize = imageSize + videoSize + profileSize + wallpaperSize + backUpSize;
            int totalFiles = totalImageFiles + totalVideoFiles + profileFiles.size() + wallpaperFiles.size() + backUpFiles.size();

            StringBuilder sb = new StringBuilder();
            sb.append("(");
            sb.append(totalFiles);
            sb.append(" files found)");
            totalFilesText.setText(sb.toString());
            totalSizeText.setText(formatSize(totalSize));


            progressDialog.dismiss();

            Toast.makeText(GBWhats_WhatsUtilityActivity.this, "Deleted Succesfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empties the profile photo folder and drops profiles from the grand total.
     */
    public class DeleteProfilesTask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Please Wait...!!");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setProgress(0);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }



        @Override
        public String doInBackground(String... strings) {

            // Deletes every listed entry, whatever its suffix.
            if (profilesDir.isDirectory()) {
                for (String file : profilesDir.list()) {
                    new File(profilesDir, file).delete();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            profileFilesText.setText("Total Files: 0");
            profileSizeText.setText("Total Size: 0");
            profileSize = 0;
            // Clearing the list sets the profile count to zero for any later total.
            profileFiles.clear();

            // The profile size is left out of the total; the other categories use their last
            // scanned values, or zero once deleted.
            long totalSize = imageSize + videoSize + statusSize + wallpaperSize + backUpSize;
            int totalFiles = totalImageFiles + totalVideoFiles + statusFiles.size() + wallpaperFiles.size() + backUpFiles.size();

            StringBuilder sb = new StringBuilder();
            sb.append("(");
            sb.append(totalFiles);
            sb.append(" files found)");
            totalFilesText.setText(sb.toString());
            totalSizeText.setText(formatSize(totalSize));


            progressDialog.dismiss();

            Toast.makeText(GBWhats_WhatsUtilityActivity.this, "Deleted Succesfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empties the wallpaper folder and drops wallpapers from the grand total.
     */
    public class DeleteWallpapersTask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Please Wait...!!");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setProgress(0);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }



        @Override
        public String doInBackground(String... strings) {

            // Deletes every listed entry, whatever its suffix.
            if (wallpapersDir.isDirectory()) {
                for (String file : wallpapersDir.list()) {
                    new File(wallpapersDir, file).delete();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            wallpaperFilesText.setText("Total Files: 0");
            wallpaperSizeText.setText("Total Size: 0");
            wallpaperSize = 0;
            // Clearing the list sets the wallpaper count to zero for any later total.
            wallpaperFiles.clear();

            // The wallpaper size is left out of the total; the other categories use their last
            // scanned values, or zero once deleted.
            long totalSize = imageSize + videoSize + statusSize + profileSize + backUpSize;
            int totalFiles = totalImageFiles + totalVideoFiles + statusFiles.size() + profileFiles.size() + backUpFiles.size();

            StringBuilder sb = new StringBuilder();
            sb.append("(");
            sb.append(totalFiles);
            sb.append(" files found)");
            totalFilesText.setText(sb.toString());
            totalSizeText.setText(formatSize(totalSize));


            progressDialog.dismiss();

            Toast.makeText(GBWhats_WhatsUtilityActivity.this, "Deleted Succesfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes the backups that were counted, leaving other files in Databases.
     */
    public class DeleteBackUpsTask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Please Wait...!!");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setProgress(0);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }



        @Override
        public String doInBackground(String... strings) {

            // The directory test uses databasesDir, but deletion goes by the full paths in
            // backUpFiles. An empty list deletes nothing even when the folder exists.
            if (databasesDir.isDirectory()) {
                for (String file : backUpFiles) {
                    new File(file).delete();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            backUpFilesText.setText("Total Files: 0");
            backUpSizeText.setText("Total Size: 0");
            backUpSize = 0;
            // Clearing the list is also what stops DeleteAllTask from trying these paths again
            // before the next scan.
            backUpFiles.clear();

            // The backup size is left out of the total; the other categories use their last
            // scanned values, or zero once deleted.
            long totalSize = imageSize + videoSize + statusSize + profileSize + wallpaperSize;
            int totalFiles = totalImageFiles + totalVideoFiles + statusFiles.size() + profileFiles.size() + wallpaperFiles.size();

            StringBuilder sb = new StringBuilder();
            sb.append("(");
            sb.append(totalFiles);
            sb.append(" files found)");
            totalFilesText.setText(sb.toString());

            totalSizeText.setText(formatSize(totalSize));

            progressDialog.dismiss();

            Toast.makeText(GBWhats_WhatsUtilityActivity.this, "Deleted Succesfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empties the seven media folders and deletes the counted backup paths in one background pass,
     * then resets every label at once.
     */
    public class DeleteAllTask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Please Wait...!!");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setProgress(0);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }



        @Override
        public String doInBackground(String... strings) {
            // The main image folder is handled before Sent, matching DeleteImagesTask; the
            // non-empty Sent entry survives this first loop.
            if (imagesDir.isDirectory()) {
                for (String file : imagesDir.list()) {
                    new File(imagesDir, file).delete();
                }
            }

            if (imagesSentDir.isDirectory()) {
                for (String file : imagesSentDir.list()) {
                    new File(imagesSentDir, file).delete();
                }
            }
            if (videosDir.isDirectory()) {
                for (String file : videosDir.list()) {
                    new File(videosDir, file).delete();
                }
            }

            if (videosSentDir.isDirectory()) {
                for (String file : videosSentDir.list()) {
                    new File(videosSentDir, file).delete();
                }
            }

            // From here on, each folder is emptied of every listed entry, just as in its
            // single-category task.
            if (statusesDir.isDirectory()) {
                for (String file : statusesDir.list()) {
                    new File(statusesDir, file).delete();
                }
            }

            if (profilesDir.isDirectory()) {
                for (String file : profilesDir.list()) {
                    new File(profilesDir, file).delete();
                }
            }

            if (wallpapersDir.isDirectory()) {
                for (String file : wallpapersDir.list()) {
                    new File(wallpapersDir, file).delete();
                }
            }



            // Backups are deleted by the paths from the last scan, not by listing the folder, so
            // other files in Databases remain.
            if (databasesDir.isDirectory()) {
                for (String file : backUpFiles) {
                    new File(file).delete();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            // The bare "0" the delete-all guard looks for, so another tap shows "No Media".
            totalFilesText.setText("(0 files found)");
            totalSizeText.setText("0");

            // Each category label gets the exact empty-count text, so each category's own delete
            // button also reports "No Media" until the next scan.
            imageFilesText.setText("Total Files: 0");
            imageSizeText.setText("Total Size: 0");

            videoFilesText.setText("Total Files: 0");
            videoSizeText.setText("Total Size: 0");

            statusFilesText.setText("Total Files: 0");
            statusSizeText.setText("Total Size: 0");

            profileFilesText.setText("Total Files: 0");
            profileSizeText.setText("Total Size: 0");

            wallpaperFilesText.setText("Total Files: 0");
            wallpaperSizeText.setText("Total Size: 0");

            backUpFilesText.setText("Total Files: 0");
            backUpSizeText.setText("Total Size: 0");

            // The progress dialog is dismissed only after every label has been reset.
            progressDialog.dismiss();

            Toast.makeText(GBWhats_WhatsUtilityActivity.this, "Deleted Succesfully", Toast.LENGTH_SHORT).show();
        }
    }
}
