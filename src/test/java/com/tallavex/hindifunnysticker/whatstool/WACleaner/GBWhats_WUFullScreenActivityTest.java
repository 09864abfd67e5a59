/*
 * Robolectric tests for the full-screen video viewer, opened with a "video" path extra. The pause
 * button toggles the VideoView between start and pause, and the seek bar moves the position. Share
 * wraps a FileProvider content URI in a chooser. Delete, once confirmed, removes the file and
 * finishes the screen. setUp writes a 10-byte file under external storage and builds a fresh
 * activity for each test.
 */
package com.tallavex.hindifunnysticker.whatstool.WACleaner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.core.content.FileProvider;

import com.tallavex.hindifunnysticker.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GBWhats_WUFullScreenActivityTest {
    File video;
    GBWhats_WUFullScreenActivity activity;

    @Before
    public void setUp() throws Exception {
        video = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Video/v.mp4");
        video.getParentFile().mkdirs();
        // Ten zero bytes are enough, since only the path and the file's existence are checked.
        Files.write(video.toPath(), new byte[10]);
        // FileProvider keeps the storage root it first read; each test here has its own root.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Built after the cache is cleared, so the share URI is resolved against this test's
        // storage root.
        activity = Robolectric.buildActivity(GBWhats_WUFullScreenActivity.class, new Intent().putExtra("video", video.getPath())).setup().get();
    }

    @Test
    public void playsPausesAndSeeks() {
        ShadowVideoView player = shadowOf(activity.videoView);
        assertEquals(video.getPath(), player.getVideoPath());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        activity.findViewById(R.id.fsPause).performClick();
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
        activity.findViewById(R.id.fsPause).performClick();
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        SeekBar seekBar = activity.findViewById(R.id.fsSeekbar);
        // The listener is called with fromUser set to true, so the activity is expected to seek
        // the player to 1500.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 1500, true);
        assertEquals(1500, activity.videoView.getCurrentPosition());
    }

    @Test
    public void sharesThroughTheFileProviderAndDeletes() {
        activity.findViewById(R.id.imgShare).performClick();
        // The started activity is a chooser. The actual share intent sits in its EXTRA_INTENT,
        // with the file's URI in EXTRA_STREAM.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.tallavex.hindifunnysticker.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/WhatsApp Video/v.mp4"));

        activity.findViewById(R.id.delete).performClick();
        // OK in the custom confirmation dialog deletes the file. Idling the looper lets the
        // dismissal and finish run before the checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.exists());
        assertTrue(activity.isFinishing());
    }
}
