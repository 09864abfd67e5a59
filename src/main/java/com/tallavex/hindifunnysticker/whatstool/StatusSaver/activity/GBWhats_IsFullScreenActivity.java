/*
 * Plays one video file, passed as the "video" intent extra, full screen, with a seek bar, elapsed
 * and remaining time labels, a play/pause button and a top bar offering share, delete and back.
 * onCreate finds the views and then calls bindViews, loadVideo, setupPlayerControls and
 * setupMediaPlayer in that order. After that, the prepared, completion and seek-bar listeners, the
 * tap gestures and the lifecycle callbacks all share the isPlaying, shouldAutoPlay, savedPosition
 * and controlsVisible fields. Controls hide themselves six seconds after being shown, and a single
 * tap toggles them. Leaving the screen goes through the ad manager's interstitial before the
 * activity finishes.
 */
package com.tallavex.hindifunnysticker.whatstool.StatusSaver.activity;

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
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.BaseActivity2;

import java.io.File;

public class GBWhats_IsFullScreenActivity extends BaseActivity2
        implements View.OnTouchListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    public AudioManager audioManager;
    public Handler progressHandler;
    public GestureDetector gestureDetector;
    public FrameLayout frameLayout;
    public ImageView playPauseButton;
    public RelativeLayout controlsLayout;
    public SeekBar seekBar;
    public TextView decreaseText;
    public VideoView videoView;
    public File videoFile;
    public Runnable progressRunnable;
    public String videoPath;
    /**
     * Playback position in milliseconds, stored in onPause and used as the seek target by both
     * onResume and the prepared listener.
     */
    public int savedPosition;
    public Handler hideHandler;
    public ImageView downloadButton;
    public RelativeLayout topBar;
    public TextView elapsedText;
    /**
     * Holds only the most recently scheduled hide task, so onSingleTapConfirmed can cancel only
     * that one.
     */
    public Runnable hideRunnable;
    public int screenHeight;
    public ImageView shareButton;
    public TextView increaseText;
    public int screenWidth;
    public ImageView deleteButton;
    public TextView remainingText;
    public TextView sizeText;
    public boolean tapToggle = true;
    public boolean controlsVisible = true;
    public boolean hideRequested = false;
    public boolean hasTouchFlag = false;
    public boolean isScrolling = false;
    public boolean isLongPressing = false;
    public boolean hasVideoPath = false;
    public boolean isLocked = false;
    public boolean isMuted = false;
    public boolean isLandscape = true;
    public boolean allowShowControls = true;
    /**
     * The user's current play/pause choice, which onStopTrackingTouch and onTouch use to decide
     * whether to resume playback.
     */
    public boolean isPlaying = true;
    /**
     * Copies isPlaying whenever the user toggles or playback completes, so onPrepared and onResume
     * restore the same paused or playing state.
     */
    public boolean shouldAutoPlay = true;
    public String videoFilePath = "";

    /**
     * Static accessor for the path read in onCreate, used by the delete and share handlers to
     * reach the file.
     */
    public static String getVideoPath(GBWhats_IsFullScreenActivity instance) {
        return instance.videoFilePath;
    }

    /**
     * Minutes are not wrapped into hours and seconds are padded to two digits. For example, 65000
     * ms gives 1:05 and 3700000 ms gives 61:40.
     */
    public String formatTime(int milliseconds) {
        int seconds = (milliseconds / 1000) % 60;
        int minutes = (milliseconds / 1000) / 60;
        String timeString = minutes + ":";
        if (seconds < 10) {
            timeString += "0";
        }
        return timeString + seconds;
    }

    public void hideControls() {
        this.playPauseButton.setVisibility(View.GONE);
        this.controlsLayout.setVisibility(View.GONE);
        this.topBar.setVisibility(View.GONE);
        this.controlsVisible = false;
    }

    /**
     * Replaces hideRunnable with a new task on hideHandler that calls hideControls after 6000 ms.
     * hideHandler must already exist, which onCreate ensures before loadVideo runs.
     */
    public void scheduleHideControls() {
        this.hideRunnable = new Runnable() {
            @Override
            public void run() {
                hideControls();
            }
        };
        this.hideHandler.postDelayed(this.hideRunnable, 6000L);
    }

    /**
     * Moves the seek bar to the current position, and while the video plays it posts a task 1 ms
     * later that calls updateProgress again and refreshes both time labels. The loop stops on its
     * own once isPlaying() turns false. The remaining label shows duration minus position, so at
     * 10 s of a 75 s clip it reads "- 1:05".
     */
    public void updateProgress() {
        this.seekBar.setProgress(this.videoView.getCurrentPosition());
        if (this.videoView.isPlaying()) {
            this.progressRunnable = new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                    elapsedText.setText(formatTime(videoView.getCurrentPosition()));
                    String remainingTime = "- " + formatTime(videoView.getDuration() - videoView.getCurrentPosition());
                    remainingText.setText(remainingTime);
                }
            };
            this.progressHandler.postDelayed(this.progressRunnable, 1L);
        }
    }

    public final void setupMediaPlayer() {
        this.progressHandler = new Handler();
        // Sets the seek bar's maximum to the duration, so progress values are milliseconds that
        // seekTo accepts directly. Both branches first seek to savedPosition and then either start
        // or pause according to shouldAutoPlay.
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (shouldAutoPlay) {
                    videoView.seekTo(savedPosition);
                    seekBar.setMax(videoView.getDuration());
                    videoView.start();
                } else {
                    videoView.seekTo(savedPosition);
                    seekBar.setMax(videoView.getDuration());
                    videoView.pause();
                }
                updateProgress();
            }
        });
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; the updateProgress calls from the progress loop
                // also fire this listener, with fromUser false.
                if (fromUser) {
                    updateProgress();
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                videoView.pause();
                playPauseButton.setImageResource(R.drawable.player_play);
                updateProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isPlaying) {
                    playPauseButton.setImageResource(R.drawable.player_pause);
                    videoView.start();
                    updateProgress();
                }
            }
        });
    }

    public final void setupPlayerControls() {
        // Records the display size in pixels into screenWidth and screenHeight.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenHeight = metrics.heightPixels;
        this.screenWidth = metrics.widthPixels;

        this.playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying) {
                    videoView.pause();
                    playPauseButton.setImageResource(R.drawable.player_play);
                    isPlaying = false;
                } else {
                    videoView.start();
                    playPauseButton.setImageResource(R.drawable.player_pause);
                    isPlaying = true;
                }
                updateProgress();
                // Keeps the auto-play choice in step with the button so a later pause and resume
                // or re-prepare keeps the same state.
                shouldAutoPlay = isPlaying;
            }
        });
        this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end of the clip this rewinds to the start, leaves the player paused and
                // shows the controls again, which then hide after the usual delay.
                videoView.seekTo(0);
                videoView.pause();
                playPauseButton.setImageResource(R.drawable.player_play);
                isPlaying = false;
                updateProgress();
                shouldAutoPlay = isPlaying;
                elapsedText.setText("0:00");
                showControls();
                scheduleHideControls();
            }
        });
    }

    public final void bindViews() {
        this.videoView = findViewById(R.id.videoView);
        this.playPauseButton = findViewById(R.id.fsPause);
        this.seekBar = findViewById(R.id.fsSeekbar);
        this.elapsedText = findViewById(R.id.fsFirstText);
        this.remainingText = findViewById(R.id.fsSecondText);
        this.frameLayout = findViewById(R.id.frameLayout);
        this.controlsLayout = findViewById(R.id.fsControls);
        this.sizeText = findViewById(R.id.sizeText);
        this.increaseText = findViewById(R.id.fsIncre);
        this.decreaseText = findViewById(R.id.fsDecre);
        // Touches on the frame go to onTouch, which feeds them to gestureDetector.
        this.frameLayout.setOnTouchListener(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The activity implements OnDoubleTapListener as well, so this constructor also registers
        // it for onSingleTapConfirmed and the double-tap callbacks.
        this.gestureDetector = new GestureDetector(this, this);
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // SRC_IN tints the whole progress drawable white.
        this.seekBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    }

    public void showControls() {
        this.playPauseButton.setVisibility(View.VISIBLE);
        this.controlsLayout.setVisibility(View.VISIBLE);
        this.topBar.setVisibility(View.VISIBLE);
        this.controlsVisible = true;
    }

    /**
     * A missing extra leaves hasVideoPath false. start() is issued right away, and the prepared
     * listener later seeks to savedPosition and decides between start and pause.
     */
    public final void loadVideo() {
        String videoPath = getIntent().getStringExtra("video");
        this.videoPath = videoPath;
        if (videoPath != null) {
            this.hasVideoPath = true;
        }
        this.videoView.setVideoPath(videoPath);
        this.videoView.start();
        scheduleHideControls();
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only from onNext, so closing depends on the ad manager calling
        // that callback.
        AdManager.getInstance(this).showInterstitialWithSecondFlag(this, new AdCallback() {
            @Override
            public void onNext() {
                GBWhats_IsFullScreenActivity.this.finish();
            }
        }, AdManager.adInterval);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbwhats_activity_is_full_screen);
        // topBar is looked up here, before bindViews, because showControls and hideControls both
        // use it.
        this.downloadButton = findViewById(R.id.downloadvideo);
        this.shareButton = findViewById(R.id.sharevideo);
        this.topBar = findViewById(R.id.mTopBar);
        this.deleteButton = findViewById(R.id.delete);
        this.shareButton = findViewById(R.id.imgShare);
        this.hideHandler = new Handler();
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        this.videoFilePath = getIntent().getStringExtra("video");
        // The "video" extra is required here: File's constructor throws NullPointerException on a
        // null path.
        this.videoFile = new File(this.videoFilePath);

        // The views must be bound before loadVideo and the setup methods attach to them.
        bindViews();
        loadVideo();
        setupPlayerControls();
        setupMediaPlayer();
        this.deleteButton.setVisibility(View.VISIBLE);

         this.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(GBWhats_IsFullScreenActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The dialog is not cancelable, so it closes only through its cancel or okay
                // button.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.gbwhats_delete_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                        try {
                            // The toast appears only when delete() returns true. In both cases the
                            // screen then leaves through onBackPressed and its interstitial.
                            if (new File(GBWhats_IsFullScreenActivity.getVideoPath(GBWhats_IsFullScreenActivity.this)).delete()) {
                                Toast.makeText(GBWhats_IsFullScreenActivity.this, "Successfully Deleted", Toast.LENGTH_SHORT).show();
                            }
                            GBWhats_IsFullScreenActivity.this.onBackPressed();
                        } catch (ArrayIndexOutOfBoundsException ignored) {
                        }
                    }
                });
                dialog.show();
            }
        });

        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Installs a VM policy built with no detections or penalties enabled.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The wildcard MIME type lets any ACTION_SEND receiver appear in the chooser.
                intent.setType("*/*");
                File imageFile = new File(GBWhats_IsFullScreenActivity.getVideoPath(GBWhats_IsFullScreenActivity.this));
                // The authority is the package name plus ".provider" and has to match a
                // FileProvider declared for the app. getUriForFile throws IllegalArgumentException
                // for a file outside that provider's configured paths.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(GBWhats_IsFullScreenActivity.this, getApplicationContext().getPackageName() + ".provider", imageFile));
                startActivity(Intent.createChooser(intent, "Send to..."));
            }
        });

        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Reads the orientation once at creation.
        this.isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // Returning true marks double taps as consumed, with no other effect.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    /**
     * Saving the position here lets onResume and the prepared listener return to the same
     * millisecond.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.savedPosition = this.videoView.getCurrentPosition();
    }

    /**
     * With shouldAutoPlay true, only isPlaying and the icon are set. Otherwise the player pauses
     * at the restored position and the seek bar is refreshed once.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.videoView.seekTo(this.savedPosition);
        if (this.shouldAutoPlay) {
            this.isPlaying = true;
            this.playPauseButton.setImageResource(R.drawable.player_pause);
        } else {
            this.playPauseButton.setImageResource(R.drawable.player_play);
            this.videoView.pause();
            updateProgress();
        }
    }

    /**
     * Scrolls are consumed without changing playback or volume.
     */
    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        this.frameLayout.getWidth();
        return true;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    /**
     * Fires only after the detector rules out a double tap. A visible bar is hidden and its
     * pending auto-hide is cancelled, while a hidden bar is shown with a new six-second timer.
     * When allowShowControls is false, the tap only flips tapToggle.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        if (this.controlsVisible) {
            hideControls();
            this.hideRequested = false;
            this.hideHandler.removeCallbacks(this.hideRunnable);
        } else if (this.allowShowControls) {
            showControls();
            scheduleHideControls();
        } else {
            if (this.tapToggle) {
                this.tapToggle = false;
            } else {
                this.tapToggle = true;
            }
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each event goes to the detector first so that taps reach onSingleTapConfirmed.
        this.gestureDetector.onTouchEvent(event);
        // Every action other than ACTION_UP is consumed without further handling.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        // On release the scroll and long-press flags are cleared. Playback restarts only if the
        // user's state is playing, so a paused video stays paused.
        this.isScrolling = false;
        this.isLongPressing = false;
        if (this.isPlaying) {
            this.videoView.start();
            this.playPauseButton.setImageResource(R.drawable.player_pause);
            updateProgress();
        }
        return true;
    }
}
