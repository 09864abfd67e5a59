/*
 * Plays one video full screen from the path in the "video" intent extra, with tap-to-toggle
 * controls, a seek bar, and save and share buttons. onCreate wires things in a fixed order: the
 * top bar and hide handler first, then initViews, play_mp4, initialize and bind, because later
 * steps call hideController, showController and scheduleHide, which use those fields. Playback
 * state is shared through isPlaying, resumePlaying and savedPosition. onPause and a back press
 * store the position, and onPrepared and onResume seek back to it and start or pause according to
 * resumePlaying. updateProgress drives the seek bar and the time labels by rescheduling itself
 * while the video plays.
 */
package com.tallavex.hindifunnysticker.whatstool.StatusSaver.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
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

import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.FileDownloader;
import com.tallavex.hindifunnysticker.BaseActivity2;

import java.io.File;

/**
 * Acts as its own touch listener for frameLayout and as the gesture and double-tap listener of
 * gestureDetector.
 */
public class GBWhats_DsFullScreenActivity extends BaseActivity2 implements View.OnTouchListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {


    public int screenHeight;
    public int screenWidth;
    public File mp4_file;
    public ProgressDialog pDialog;
    public AudioManager audio;
    public FrameLayout frameLayout;

    public Handler hideHandler;

    public Runnable hideRunnable;
    public GestureDetector gestureDetector;
    public VideoView videoview;
    public TextView sizeText;
    public SeekBar seekBar;
    public Handler handler;
    public ImageView pausePlay;
    public TextView currentTimeText;
    /**
     * The user's chosen play state. Seek-bar drags and finger releases restart playback only when
     * this is true, so they never override a pause the user chose.
     */
    public boolean isPlaying = true;
    /**
     * Playback position in milliseconds, stored in onPause and on back press and restored by
     * seekTo in onPrepared and onResume.
     */
    public int savedPosition;
    /**
     * Copies isPlaying after each play/pause click and is set false on completion. It decides
     * whether a re-prepared or resumed video starts or stays paused.
     */
    public boolean resumePlaying = true;
    public Runnable runnable;
    public RelativeLayout controllers,topBar;
    public boolean controllersVisible = true;

    public TextView remainingText;

    public String vPath;

    /**
     * While true, a tap can reveal the controls and a back press can leave the screen.
     */
    public boolean controllersLock = true;
    public boolean flagH = false;
    public boolean flagL = false;

    public boolean touch = false;
    public boolean scroll = false;
    public boolean hide = false;
    public boolean flagM = false;
    public boolean tapToggle = true;


    public TextView increaseText, decreaseText;


    /**
     * Formats milliseconds as minutes:seconds, padding seconds to two digits but not minutes. For
     * example, 125000 gives 125 seconds, which is 2 minutes and 5 seconds, so "2:05". Hours are
     * not split out, so 3725000 gives "62:05".
     */
    public String gettime(int time) {
        int seconds = time / 1000;
        int minutes = seconds / 60;
        seconds %= 60;
        String timeString = minutes + ":";
        if (seconds < 10) {
            timeString += "0";
        }
        return timeString + seconds;
    }


    /**
     * Only hides the views. It does not cancel a pending hideRunnable; callers such as
     * onSingleTapConfirmed do that themselves.
     */
    public void hideController() {
        pausePlay.setVisibility(View.GONE);
        controllers.setVisibility(View.GONE);
        topBar.setVisibility(View.GONE);
        controllersVisible = false;

    }

    /**
     * Hides the controls after 6 seconds. A hide still pending is cancelled first, so at most one
     * is posted and removeCallbacks(hideRunnable) cancels it.
     */
    public void scheduleHide() {
        hideHandler.removeCallbacks(hideRunnable);
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                hideController();
            }
        };
        hideHandler.postDelayed(hideRunnable, 6000);
    }
    /**
     * Moves the seek bar to the current position in milliseconds, which matches the max set to the
     * duration in onPrepared. While the video plays, it posts a runnable 1 ms later that calls
     * updateProgress again and refreshes both labels, so the loop ends by itself once isPlaying()
     * returns false.
     */
    public void updateProgress() {
        seekBar.setProgress(videoview.getCurrentPosition());
        if (videoview.isPlaying()) {
            runnable = new Runnable() {
                public void run() {
                    updateProgress();
                    currentTimeText.setText(gettime(videoview.getCurrentPosition()));

                    // Remaining time: for example, duration 90000 and position 30000 give 60000,
                    // shown as "- 1:00".
                    final String dif = gettime(videoview.getDuration() - videoview.getCurrentPosition());
                    remainingText.setText("- " + dif);
                }
            };
            handler.postDelayed(runnable, 1);
        }
    }

    /**
     * The handler is created here, before any listener can call updateProgress, which posts to it.
     */
    public final void bind()
    {
        handler= new Handler();

        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Both branches seek to savedPosition and set the seek-bar range to the duration
                // in milliseconds. Only start versus pause differs, so a video re-prepared after a
                // user pause stays paused.
                if (resumePlaying) {
                    videoview.seekTo(savedPosition);
                    seekBar.setMax(videoview.getDuration());
                    videoview.start();
                } else {
                    videoview.seekTo(savedPosition);
                    seekBar.setMax(videoview.getDuration());
                    videoview.pause();
                }
                updateProgress();
            }
        });

        // Handle seekbar changes
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The setProgress calls from updateProgress also fire this
                // callback with fromUser false, and seeking on them would jump playback back on
                // every tick.
                if (fromUser) {
                    updateProgress();
                    videoview.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pause video playback when seekbar thumb is being dragged
                videoview.pause();
                // Shows the play icon during the drag but leaves isPlaying unchanged, so
                // onStopTrackingTouch knows whether to resume.
                pausePlay.setImageResource(R.drawable.player_play);
                updateProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Resume video playback when seekbar thumb dragging is complete
                if (isPlaying) {
                    pausePlay.setImageResource(R.drawable.player_pause);
                    videoview.start();
                    updateProgress();
                }
            }

        });
    }

    /**
     * Records the screen size in pixels and installs the play/pause click listener and the
     * completion listener.
     */
    public final void initialize()
    {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        screenHeight = outMetrics.heightPixels;
        screenWidth = outMetrics.widthPixels;

        pausePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPlaying) {
                    videoview.pause();
                    pausePlay.setImageResource(R.drawable.player_play);

                    isPlaying = false;
                } else {
                    videoview.start();
                    pausePlay.setImageResource(R.drawable.player_pause);
                    isPlaying = true;
                }
                updateProgress();

                // Keeps resumePlaying in step so onResume and onPrepared restore the user's
                // choice.
                resumePlaying = isPlaying;

            }
        });

        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Video playback has reached its end
                videoview.seekTo(0); // Seek to the beginning of the video
                videoview.pause();
                pausePlay.setImageResource(R.drawable.player_play); // Change the play button icon
                isPlaying = false;
                updateProgress();
                // With resumePlaying false, onResume keeps the finished video paused at the start.
                // The controls are then shown and hidden again after 6 seconds.
                resumePlaying = false;
                currentTimeText.setText("0:00");
                showController();
                scheduleHide();
            }
        });




    }



    /**
     * Looks up the player views and registers this activity for touches on frameLayout. topBar is
     * looked up in onCreate, not here.
     */
    public final void initViews()
    {
        videoview =  findViewById(R.id.videoView);
        pausePlay =  findViewById(R.id.fsPause);
        seekBar = findViewById(R.id.fsSeekbar);
        currentTimeText = findViewById(R.id.fsFirstText);
        remainingText = findViewById(R.id.fsSecondText);
        frameLayout = findViewById(R.id.frameLayout);
        controllers = findViewById(R.id.fsControls);
        sizeText = findViewById(R.id.sizeText);
        increaseText = findViewById(R.id.fsIncre);
        decreaseText = findViewById(R.id.fsDecre);
        frameLayout.setOnTouchListener(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Because this class also implements OnDoubleTapListener, the detector uses it for double
        // taps and for onSingleTapConfirmed, which toggles the controls.
        gestureDetector = new GestureDetector(this, this);
        audio=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        seekBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event goes to the gesture detector first so taps are recognised. Returning true
        // below keeps this listener receiving the rest of each gesture after ACTION_DOWN.
        gestureDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            // Lifting a finger resumes playback and the progress loop only when isPlaying is true,
            // so a paused video stays paused.
            case MotionEvent.ACTION_UP:
                touch = false;
                scroll = false;
                if (isPlaying) {
                    videoview.start();
                    pausePlay.setImageResource(R.drawable.player_pause);
                    updateProgress();
                }
                break;
        }

        return true;
    }
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        frameLayout.getWidth();
        return true;
    }
    @Override
    public void onLongPress(MotionEvent event) {

    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        return true;
    }



    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }



    /**
     * A tap toggles the controls. Hiding also cancels the pending auto-hide, and showing starts a
     * new 6-second timer. When controllersLock is false, a tap only flips tapToggle.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        if (controllersVisible) {
            hideController();
            hide = false;
            hideHandler.removeCallbacks(hideRunnable); // Cancel the hide event
        } else if(controllersLock)
        {
            showController();
            scheduleHide();

        } else
        {
            if (tapToggle) {
                tapToggle = false;
            } else{
                tapToggle = true;
            }
        }
        return true;
    }


    public void showController() {
        pausePlay.setVisibility(View.VISIBLE);
        controllers.setVisibility(View.VISIBLE);
        topBar.setVisibility(View.VISIBLE);
        controllersVisible = true;
    }
    public final void play_mp4() {
        // The "video" extra is the playable path, and hasVideoPath records whether one was given.
        // scheduleHide needs hideHandler, which onCreate creates before this call.
        String mp4Path = getIntent().getStringExtra("video");
        this.vPath=mp4Path;
        if(mp4Path!=null)
            hasVideoPath=true;
        videoview.setVideoPath(mp4Path);
        videoview.start();
        scheduleHide();
    }

    public boolean hasVideoPath =false;
    /**
     * Does not call super, so the screen closes only through finish() in the ad callback. Pausing
     * and storing the position first lets onResume seek back to the same point if the activity is
     * paused and resumed around the ad.
     */
    @Override
    public void onBackPressed() {
        if(controllersLock) {
            videoview.pause();
            savedPosition = videoview.getCurrentPosition();
            AdManager.getInstance(GBWhats_DsFullScreenActivity.this).showInterstitialWithSecondFlag(this, new AdCallback() {
                @Override
                public void onNext() {
                    finish();
                }
            }, AdManager.adInterval);
        }
    }

    public String videoPath = "";
    public int position;

    public ImageView mdownloadvideo,msharevideo;
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.gbwhats_dsactivity_full_screen);

            // topBar and hideHandler are set before initViews and play_mp4 because scheduleHide,
            // hideController and showController use them.
            mdownloadvideo = findViewById(R.id.downloadvideo);
            msharevideo = findViewById(R.id.sharevideo);
            topBar=findViewById(R.id.mTopBar);
            hideHandler = new Handler();
            audio=(AudioManager)getSystemService(Context.AUDIO_SERVICE);

            initViews();
            play_mp4();
            initialize();
            bind();

            pDialog= new ProgressDialog(this);

            // The same "video" extra is read again for saving and sharing, and "pos" defaults to 0
            // when absent.
            videoPath = getIntent().getStringExtra("video");
            position = getIntent().getIntExtra("pos", 0);
            mp4_file = new File(videoPath);

            // Takes the name after the last slash, so "/a/b/clip.mp4" gives "clip.mp4". mkdir
            // creates only the last folder level of the save directory on external storage.
            String fileName = mp4_file.getAbsolutePath().substring(mp4_file.getAbsolutePath().lastIndexOf("/") + 1);
            File savedir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Yo Whatsz");
            if (!savedir.exists()) {
                savedir.mkdir();
            }

            // From here mp4_file names a target inside the save folder, not the source video.
            mp4_file = new File(savedir.getAbsolutePath(), fileName);


            mdownloadvideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving uses the static accessors, which return the path and position read in
                    // onCreate.
                    FileDownloader.saveFile(GBWhats_DsFullScreenActivity.this,  getVideoPath(GBWhats_DsFullScreenActivity.this), getPosition(GBWhats_DsFullScreenActivity.this));

                }
            });


            msharevideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("video/*");
                    share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
                    Log.e("pol_vvv", "onBindViewHolder: "+Uri.parse(getVideoPath(GBWhats_DsFullScreenActivity.this)) );
                    // The stream Uri is parsed directly from the raw path string.
                    share.putExtra(Intent.EXTRA_STREAM, Uri.parse(getVideoPath(GBWhats_DsFullScreenActivity.this)));

                    startActivity(Intent.createChooser(share, "Share Image Using"));

                }
            });

        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

            // isLandscape starts true but is overwritten here from the current configuration.
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                isLandscape=true;
            } else {
                isLandscape = false;
            }
        }

    public static String getVideoPath(GBWhats_DsFullScreenActivity activity) {
        return activity.videoPath;
    }
    public static int getPosition(GBWhats_DsFullScreenActivity activity) {
        return activity.position;
    }

    @Override
    public void onResume(){
        super.onResume();

        // Seeks back to the position stored by onPause. When resumePlaying is false it also pauses
        // and refreshes the seek bar once; this does not start the update loop because the video
        // is not playing.
        videoview.seekTo(savedPosition);
        if(resumePlaying)
        {
            isPlaying=true;
            pausePlay.setImageResource(R.drawable.player_pause);
        }
        else {
            pausePlay.setImageResource(R.drawable.player_play);
            videoview.pause();
            updateProgress();
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        // Stored so onResume and a later onPrepared can seek back to it.
        savedPosition=videoview.getCurrentPosition();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }



    public boolean isLandscape = true;
}
