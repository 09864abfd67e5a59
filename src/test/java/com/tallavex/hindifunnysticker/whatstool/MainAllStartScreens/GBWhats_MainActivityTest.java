/*
 * Tests the tools home screen. Every button must start its tool's activity. The status saver
 * button runs a flow of explanation dialog, "Allow", folder picker and result handling, and stores
 * an accepted folder through StatusFolderResolver. Helpers register installed packages, add a
 * primary storage volume, and tap a view then idle the main looper before reading the next started
 * intent. Installed packages and the stored folder are set before the screen is opened, because
 * the screen consults them on each tap.
 */
package com.tallavex.hindifunnysticker.whatstool.MainAllStartScreens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.view.View;
import android.webkit.WebView;

import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.StatusFolderResolver;
import com.tallavex.hindifunnysticker.whatstool.Caption.GBWhats_CaptionActivity;
import com.tallavex.hindifunnysticker.whatstool.Chatting.GBWhats_ChattingMainActivity;
import com.tallavex.hindifunnysticker.whatstool.Emoction.GBWhats_CatEmotionActivity;
import com.tallavex.hindifunnysticker.whatstool.EmptyMsg.GBWhats_EmptyMessageActivity;
import com.tallavex.hindifunnysticker.whatstool.Fakeprofile.GBWhats_FakeProfileActivity;
import com.tallavex.hindifunnysticker.whatstool.MultiMsg.GBWhats_MultiPleMessageActivty;
import com.tallavex.hindifunnysticker.whatstool.Search.GBWhats_SearchMainActivity;
import com.tallavex.hindifunnysticker.whatstool.StatusSaver.activity.GBWhats_GetImageStatusActivity;
import com.tallavex.hindifunnysticker.whatstool.TextMagic.GBWhats_TxtMagicActivity;
import com.tallavex.hindifunnysticker.whatstool.TextRepet.GBWhats_TextRepeterActivity;
import com.tallavex.hindifunnysticker.whatstool.WACleaner.GBWhats_WhatsUtilityActivity;
import com.tallavex.hindifunnysticker.whatstool.Web.GBWhats_WACloneActivity;
import com.tallavex.hindifunnysticker.whatstool.WhatsInFo.GBWhats_InfoMainActivity;
import com.tallavex.hindifunnysticker.whatstool.WhatsShake.GBWhats_WhatsShakeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;


@RunWith(RobolectricTestRunner.class)
public class GBWhats_MainActivityTest {

    /**
     * Registers packages by name only, with no other package data.
     */
    static void install(String... packages) {
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    /**
     * Adds a primary, emulated storage volume before building the screen. It then discards intents
     * started during startup, so the first tap's intent is the next one read.
     */
    static GBWhats_MainActivity open() {
        // the phone's primary storage, where the folder picker opens
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "primary", Environment.getExternalStorageDirectory(), "Internal", UserHandle.getUserHandleForUid(0), "mounted").setIsPrimary(true).setIsEmulated(true).build());
        GBWhats_MainActivity home = Robolectric.buildActivity(GBWhats_MainActivity.class).setup().get();
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /**
     * Taps a view in the activity's own window.
     */
    static Intent tap(Activity activity, int id) {
        return tap(activity.getWindow().getDecorView(), id, activity);
    }

    /**
     * Idling runs any work the click posted; the result is the next activity the given activity
     * started, or null if the tap started none.
     */
    static Intent tap(View root, int id, Activity activity) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachToolButtonOpensItsScreen() {
        install("com.whatsapp");
        GBWhats_WhatsUtilityActivity.whatsAppDir.mkdirs(); // fixed when that class loads, maybe by an earlier test
        // With a status folder already stored, the status saver button is expected to open its
        // screen directly instead of the folder flow.
        new StatusFolderResolver(RuntimeEnvironment.getApplication()).setStatusUri("content://com.android.externalstorage.documents/tree/primary%3AWhatsApp%2FMedia%2F.Statuses");
        GBWhats_MainActivity home = open();
        // Each row pairs a button id with the activity it should start; several buttons share a
        // target.
        Object[][] buttons = {
                {R.id.btn_ss, GBWhats_GetImageStatusActivity.class}, {R.id.btn_dc, GBWhats_SearchMainActivity.class},
                {R.id.btn_em, GBWhats_CatEmotionActivity.class}, {R.id.btn_tc, GBWhats_CaptionActivity.class},
                {R.id.btn_dm, GBWhats_ChattingMainActivity.class}, {R.id.btn_wu, GBWhats_WhatsUtilityActivity.class},
                {R.id.btn_tr, GBWhats_TextRepeterActivity.class}, {R.id.btn_mm, GBWhats_MultiPleMessageActivty.class},
                {R.id.btn_sm, GBWhats_EmptyMessageActivity.class}, {R.id.btn_wc, GBWhats_WACloneActivity.class},
                {R.id.btn_shake, GBWhats_WhatsShakeActivity.class}, {R.id.btn_fake_Profile, GBWhats_FakeProfileActivity.class},
                {R.id.btn_emoticon, GBWhats_CatEmotionActivity.class}, {R.id.btn_text_magic, GBWhats_TxtMagicActivity.class},
                {R.id.btn_chatting, GBWhats_ChattingMainActivity.class}, {R.id.btn_fake_story, GBWhats_FakeProfileActivity.class},
                {R.id.btn_search, GBWhats_SearchMainActivity.class}, {R.id.btn_info, GBWhats_InfoMainActivity.class}};
        Intent waWeb = null;
        for (Object[] button : buttons) {
            Intent started = tap(home, (Integer) button[0]);
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
            // Kept so the web clone screen can be built from the exact intent its button started.
            if (button[1] == GBWhats_WACloneActivity.class) waWeb = started;
        }
        WebView web = Robolectric.buildActivity(GBWhats_WACloneActivity.class, waWeb).setup().get().findViewById(R.id.webView);
        assertEquals("https://web.whatsapp.com/", shadowOf(web).getLastLoadedUrl());
        // The test expects the WebView to present a desktop Linux user agent rather than the
        // default mobile one.
        assertTrue(web.getSettings().getUserAgentString().contains("X11; Linux x86_64"));
    }

    /** Explanation dialog, "Allow", the folder picker at the statuses folder, then its answer. */
    static Intent pickFolder(GBWhats_MainActivity home) {
        // With no folder stored, the first tap shows the explanation dialog instead of starting
        // anything.
        assertNull(tap(home, R.id.btn_ss));
        // Allow is looked up in the dialog's window, while the started intent is read from the
        // home screen that owns the dialog.
        return tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvAllow, home);
    }

    @Test
    public void statusSaverStoresAnAcceptedFolderAndRejectsAnotherOne() {
        install("com.whatsapp");
        GBWhats_MainActivity home = open();
        Intent picker = pickFolder(home);
        // INITIAL_URI must point the picker at the percent-encoded statuses folder on primary
        // storage.
        assertTrue(picker.getParcelableExtra("android.provider.extra.INITIAL_URI").toString().endsWith("primary%3AWhatsApp%2FMedia%2F.Statuses"));

        // A Download folder is refused with a toast, and no folder is stored.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload")));
        assertEquals("Please Select Right Folder", ShadowToast.getTextOfLatestToast());
        assertEquals("", new StatusFolderResolver(home).getStatusUri());

        // A statuses folder under Android/media/com.whatsapp is accepted; accepting it stores the
        // URI and opens the status screen.
        String accepted = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(accepted)));
        assertEquals(accepted, new StatusFolderResolver(home).getStatusUri());
        assertEquals(GBWhats_GetImageStatusActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFolderPickedAfterTheScreenIsRecreatedIsStored() {
        install("com.whatsapp");
        Intent picker = pickFolder(open());
        // the screen is made anew (rotation, or the process ended) while the picker is open
        GBWhats_MainActivity again = Robolectric.buildActivity(GBWhats_MainActivity.class).setup().get();
        String accepted = "content://com.android.externalstorage.documents/tree/primary%3AWhatsApp%2FMedia%2F.Statuses";
        // The answer goes to the new instance, so handling it must not depend on state held by the
        // instance that opened the picker.
        shadowOf(again).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(accepted)));
        assertEquals(accepted, new StatusFolderResolver(again).getStatusUri());
    }

    @Test
    public void statusSaverAsksWhichWhatsAppOrSaysNoneIsInstalled() {
        GBWhats_MainActivity home = open();
        // With no WhatsApp installed, Allow starts no picker and only shows a toast.
        assertNull(pickFolder(home));
        assertEquals("Whatsapp Not Installed", ShadowToast.getTextOfLatestToast());

        // The same screen is reused after installing, so the installed packages are checked again
        // on the next tap.
        install("com.whatsapp", "com.whatsapp.w4b");
        // With both packages installed, Allow opens a chooser dialog rather than the picker, so no
        // intent is started yet.
        assertNull(pickFolder(home));
        Dialog chooser = ShadowDialog.getLatestDialog();
        Intent picker = tap(chooser.getWindow().getDecorView(), R.id.img_whatsapp_bui, home);
        assertTrue(picker.getParcelableExtra("android.provider.extra.INITIAL_URI").toString().endsWith("primary%3AWhatsApp%20Business%2FMedia%2F.Statuses"));
    }
}
