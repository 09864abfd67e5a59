/*
 * Plays the video file named by the "video" intent extra in full screen, with its own play/pause
 * button, a seek bar with elapsed and remaining time labels, and a top bar for delete, share and
 * back. Taps on the frame go through a GestureDetector: a single tap shows or hides the controls,
 * and a pending runnable hides them again after a delay. isPlaying, fadeOption and savedPosition
 * carry play state between the click, seek, completion, prepare and pause/resume callbacks.
 * onCreate wires everything in a fixed order: find the views, create hideHandler, then
 * DefineViews, LoadVideo, SetPlayerControls and setupMediaPlayer.
 */
package com.tallavex.hindifunnysticker.whatstool.WACleaner;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.BaseActivity2;

import java.io.File;

/**
 * Is its own touch listener and gesture listener, so touches on the frame are handed to its own
 * GestureDetector and come back into the callbacks below.
 */
public class GBWhats_WUFullScreenActivity extends BaseActivity2 implements View.OnTouchListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    public ImageView shareImg, dlt_img;
    public RelativeLayout controlsLayout;
    public ImageView playPauseButton;
    public AudioManager audioManager;
    public boolean tap_neutral = true;
    public Handler hideHandler;
    public Runnable hideRunnable;
    public RelativeLayout topBar;
    public VideoView videoView;
    public String pathVideo;
    /**
     * True means the controls are showing. showControls sets it and hideControls clears it, and
     * onSingleTapConfirmed reads it to decide which of the two to call.
     */
    public boolean boolean_hidden_layout = true;
    public boolean boolean_padding = false;
    public boolean boolean_can_Scroll = false;
    public boolean boolean_ischanging_time = false;
    public boolean boolean_gallery_video_selected = false;
    public boolean landscape = true;
    public FrameLayout myFrame;
    public TextView increase_vol;
    public TextView decrease_vol;
    public int virtual_height = 0;
    public int virtual_width = 0;
    public SeekBar mSeekbar;
    public TextView mFirstText, mSecondText;
    public Handler progressHandler;
    public Runnable progressRunnable;
    public GestureDetector detector;
    /**
     * Playback position in milliseconds. onPause stores it, and onResume and onPrepared seek back
     * to it; it stays 0 until the first pause.
     */
    public int savedPosition;
    public boolean enableFreezeWhilePlaying = false;
    public boolean showControlsOnTap = true;
    /**
     * Copied from isPlaying after every play/pause click and on completion. onPrepared and
     * onResume read it to choose between starting and pausing.
     */
    public boolean fadeOption = true;
    public boolean isPlaying = true;
    /**
     * Same "video" extra as pathVideo; the delete and share actions build their File from it.
     */
    public String pathstr = "";
    public File file;
    public TextView textViewSize;

    /**
     * Turns milliseconds into m:ss without an hours field, e.g. 125000 gives sec 5 and min 2, so
     * "2:05", and 3725000 gives "62:05".
     */
    public String GetTimeFromInt(int time) {

        int sec = (time / 1000) % 60;
        int min = (time / 1000) / 60;


        String timestamp = "" + min + ":";
        // Pads single-digit seconds, so 65000 ms gives "1:05" and not "1:5".
        if (sec < 10) {
            timestamp += "0";
        }
        timestamp += "" + sec;

        return timestamp;

    }

    /**
     * This hides only the app's own controls and not the system bars. It leaves
     * boolean_hidden_layout false.
     */
    public void hideControls() {
        topBar.setVisibility(View.GONE);
        controlsLayout.setVisibility(View.GONE);
        playPauseButton.setVisibility(View.GONE);
        boolean_hidden_layout = false;
    }

    // Hides the controls again after six seconds.
    public void scheduleHideControls() {
        // Each call stores a new runnable in hideRunnable, so the removeCallbacks in
        // onSingleTapConfirmed can only cancel the one stored last.
        hideRunnable = new Runnable() {
            @Override
            public void run() {

                hideControls();
            }
        };
        hideHandler.postDelayed(hideRunnable, 1000 * 6);
    }

    /**
     * Moves the seek bar to the current position; the bar's max is the duration, so both are in
     * milliseconds. While the video plays, the method reposts itself after 1 ms and refreshes both
     * time labels, and the chain stops on the first pass after playback stops.
     */
    public void updateProgress() {
        mSeekbar.setProgress(videoView.getCurrentPosition());
        if (videoView.isPlaying()) {
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    updateProgress();

                    mFirstText.setText(GetTimeFromInt(videoView.getCurrentPosition()));
                    // Remaining time, e.g. duration 90000 and position 30000 give "- 1:00".
                    mSecondText.setText("- " + GetTimeFromInt(videoView.getDuration() - videoView.getCurrentPosition()));
                }
            };
            progressHandler.postDelayed(progressRunnable, 1);
        }
    }

    public final void setupMediaPlayer() {

        // Created here, after LoadVideo, and every updateProgress call posts on it.
        progressHandler = new Handler();


        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Both branches seek to savedPosition and set the bar's max to the duration; they
                // differ only in starting or pausing.
                if (fadeOption) {
                    videoView.seekTo(savedPosition);
                    mSeekbar.setMax(videoView.getDuration());
                    videoView.start();
                } else {
                    videoView.seekTo(savedPosition);
                    mSeekbar.setMax(videoView.getDuration());
                    videoView.pause();
                }
                updateProgress();
            }
        });
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // updateProgress's own setProgress calls also reach this listener with fromUser
                // false, so only a drag seeks the video.
                if (fromUser) {
                    updateProgress();
                    videoView.seekTo(progress);

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pausing while the thumb is held stops the progress chain, so it does not move
                // the thumb during the drag.
                videoView.pause();
                playPauseButton.setImageResource(R.drawable.player_play);
                updateProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A drag does not change isPlaying, so playback resumes only if the video was
                // playing before the drag.
                if (isPlaying) {
                    playPauseButton.setImageResource(R.drawable.player_pause);
                    videoView.start();
                    updateProgress();
                }
            }
        });
    }

    public final void SetPlayerControls() {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        virtual_height = dm.heightPixels;
        virtual_width = dm.widthPixels;

        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between pause and play and sets the icon to show the action the next click
                // will take.
                if (isPlaying) {
                    videoView.pause();
                    isPlaying = false;
                    playPauseButton.setImageResource(R.drawable.player_play);

                } else {
                    videoView.start();
                    isPlaying = true;
                    playPauseButton.setImageResource(R.drawable.player_pause);
                }
                updateProgress();
                // Keeps the new state so a later prepare or resume starts or pauses to match.
                fadeOption = isPlaying;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end the video is rewound to 0 and left paused, and the controls are shown
                // and set to hide after the usual delay.
                videoView.seekTo(0);
                videoView.pause();
                playPauseButton.setImageResource(R.drawable.player_play);
                isPlaying = false;
                updateProgress();
                fadeOption = isPlaying;

                // Set here directly because updateProgress only refreshes the labels while the
                // video is playing.
                mFirstText.setText("0:00");
                showControls();
                scheduleHideControls();
            }
        });
    }

    public final void DefineViews() {
        videoView = findViewById(R.id.videoView);
        playPauseButton = findViewById(R.id.fsPause);
        mSeekbar = findViewById(R.id.fsSeekbar);
        mFirstText = findViewById(R.id.fsFirstText);
        mSecondText = findViewById(R.id.fsSecondText);
        myFrame = findViewById(R.id.frameLayout);
        controlsLayout = findViewById(R.id.fsControls);
        textViewSize = findViewById(R.id.sizeText);
        increase_vol = findViewById(R.id.fsIncre);
        decrease_vol = findViewById(R.id.fsDecre);
        // Routes frame touches to onTouch, which passes them to the detector built two lines
        // below.
        myFrame.setOnTouchListener(GBWhats_WUFullScreenActivity.this);
        // Keeps the display on for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        detector = new GestureDetector(this, this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Tints the seek bar's progress drawable white.
        mSeekbar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

    }

    public void showControls() {
        boolean_hidden_layout = true;

        topBar.setVisibility(View.VISIBLE);

            controlsLayout.setVisibility(View.VISIBLE);
            playPauseButton.setVisibility(View.VISIBLE);
    }

    public final void LoadVideo() {
        // Reads the same extra as pathstr; boolean_gallery_video_selected is set only when the
        // extra is present.
        pathVideo = getIntent().getStringExtra("video");
        if (pathVideo != null) {
            boolean_gallery_video_selected = true;
        }
        videoView.setVideoPath(pathVideo);

        videoView.start();


        // First auto-hide, six seconds after loading.
        scheduleHideControls();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbwhats_activity_is_full_screen);

        topBar = findViewById(R.id.mTopBar);
        dlt_img = findViewById(R.id.delete);
        shareImg = findViewById(R.id.imgShare);

        // hideHandler must exist before LoadVideo, because LoadVideo calls scheduleHideControls(), which
        // posts on it.
        hideHandler = new Handler();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        pathstr = getIntent().getStringExtra("video");

        // The File built here is only stored in the field; the delete and share handlers make
        // their own from pathstr.
        file = new File(pathstr);

        DefineViews();

        LoadVideo();

        SetPlayerControls();

        setupMediaPlayer();

        dlt_img.setVisibility(View.VISIBLE);
        dlt_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(GBWhats_WUFullScreenActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so only the two buttons in the layout close it.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.gbwhats_delete_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView txtTitle = (TextView) dialog.findViewById(R.id.txtDelTitle);
                txtTitle.setText("Do you want to delete this Media?");
                ImageView btn_dismiss = (ImageView) dialog.findViewById(R.id.btn_cancel);
                btn_dismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                ImageView btn_ok = (ImageView) dialog.findViewById(R.id.btn_okay);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is closed before the file is touched.
                        dialog.cancel();

                        try {
                            File fdelete = new File(pathstr);
                            // The boolean from delete is not checked, so the activity closes
                            // whether or not the file was removed.
                            fdelete.delete(); //delete it
                            GBWhats_WUFullScreenActivity.this.onBackPressed();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Runs after the try block, so the activity is finished even if deleting
                        // threw.
                        finish();
                    }
                });
                dialog.show();
            }
        });

        shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Installs a VM policy built with no options, so no VM-level StrictMode checks
                // apply from here on.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());

                Intent share = new Intent(Intent.ACTION_SEND);
                // The wildcard type lets the chooser offer any target that takes a stream.
                share.setType("*/*");

                File media = new File(pathstr);

                // Builds a content URI with the authority package name plus ".provider";
                // getUriForFile throws IllegalArgumentException if no matching provider covers the
                // file's path.
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                        GBWhats_WUFullScreenActivity.this,
                        getApplicationContext()
                                .getPackageName()
                                + ".provider", media)
                );

                startActivity(Intent.createChooser(share,
                        "Send to..."));



            }
        });

        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Records whether the activity started in landscape; nothing else shown reads this value.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
        } else {
            landscape = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Every event goes to the detector first, so single taps reach onSingleTapConfirmed; the
        // detector's return value is ignored.
        detector.onTouchEvent(event);
        // Resume playback once the finger is lifted.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {

            boolean_can_Scroll = false;
            // Both flags are cleared on every lift.
            boolean_ischanging_time = false;

            if (isPlaying) {
                videoView.start();
                playPauseButton.setImageResource(R.drawable.player_pause);
                updateProgress();
            }

        }
        // Consumes every event, so later events still arrive even though onDown returns false.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {


        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {


    }

    @Override
    public void onPause() {
        super.onPause();
        // Stored in milliseconds so onResume and onPrepared can seek back to it.
        savedPosition = videoView.getCurrentPosition();
    }

    @Override
    public void onResume() {
        super.onResume();

        // On the first resume savedPosition is still 0, so this seeks to the start.
        videoView.seekTo(savedPosition);
        if (fadeOption) {
            // This branch only restores the flag and icon; it does not call start itself.
            isPlaying = true;
            playPauseButton.setImageResource(R.drawable.player_pause);
        } else {

            playPauseButton.setImageResource(R.drawable.player_play);
            videoView.pause();
            updateProgress();
        }
    }


    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        // If the controls are showing, they are hidden at once and the pending hide is cancelled
        // so it does not run later.
        if (boolean_hidden_layout) {
            hideControls();
            boolean_padding = false;
            hideHandler.removeCallbacks(hideRunnable);
        } else {
            if (showControlsOnTap) {
                showControls();
                scheduleHideControls();
            } else {
                // Flips tap_neutral only when showControlsOnTap is false; nothing shown reads it.
                if (tap_neutral) {
                    tap_neutral = false;
                } else {
                    tap_neutral = true;
                }
            }
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        // Has no effect on touch handling, because onTouch ignores the detector's result.
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Double taps do nothing; a double tap also keeps onSingleTapConfirmed from firing, so it
        // does not toggle the controls.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

}
