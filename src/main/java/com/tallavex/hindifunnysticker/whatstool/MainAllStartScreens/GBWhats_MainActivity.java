/*
 * Serves as a hub screen. Most buttons show an interstitial through AdManager and start one tool
 * screen from its onNext callback, while the status saver button goes through a folder-grant flow
 * first. For statuses, the btn_ss handler reads the stored folder URI from StatusFolderResolver.
 * When none is stored, it explains the need, lets the user choose WhatsApp or WhatsApp Business if
 * both are installed, and calls openStatusFolderPicker, which builds the starting location from
 * getStatusFolderPath. onActivityResult persists the grant, accepts only one of four exact
 * status-folder tree URIs, stores it and opens the status screen. Storage and camera permissions
 * are asked for on creation and asked again after each permission result while still missing.
 */
package com.tallavex.hindifunnysticker.whatstool.MainAllStartScreens;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.PermissionHelper;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.StatusFolderResolver;
import com.tallavex.hindifunnysticker.BaseActivity2;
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

import java.io.File;

/**
 * Activity built on BaseActivity2. The only state it keeps between callbacks is its three public
 * fields, which the click handlers and onActivityResult read and write.
 */
public class GBWhats_MainActivity extends BaseActivity2 {

    /**
     * Set by the btn_wu handler to the first of the two utility directories that exists. It stays
     * null until one is found, and that handler treats null as media not found.
     */
    public File waMediaDir;

    /**
     * Request code for the folder picker started in openStatusFolderPicker. onActivityResult
     * reaches it as this.requestCode because that method's parameter of the same name hides the
     * field. While it holds 101, it stays outside the codes 1 to 4 that onActivityResult treats as
     * permission results.
     */
    public int requestCode = 101;
    /**
     * Assigned in onCreate, so a screen made anew while the folder picker is open can still store
     * the picked URI in onActivityResult, and again in the btn_ss handler.
     */
    public StatusFolderResolver uriHelper;

    /**
     * Static forwarder used by the Allow listener in onCreate when both apps are installed; it
     * only calls showWhatsappDialog on the given activity.
     */
    public static void launchWhatsappDialog(GBWhats_MainActivity gbWhats_mainActivity) {
        gbWhats_mainActivity.showWhatsappDialog();
    }

    // Returns the encoded document path of the statuses folder for "wa" (WhatsApp) or "wb" (WhatsApp Business).
    public String getStatusFolderPath(String appCode) {
        // The result is percent-encoded (%2F is '/', %20 is a space) so it can follow "primary%3A"
        // in a document URI. The Android/media form is returned only when that folder exists on
        // disk; otherwise the older top-level folder is used. An empty string is returned when
        // neither app is installed, or when both are installed and appCode is neither "wa" nor "wb".
        String path;
        // sb builds an on-disk path that is used only for the isDirectory checks. Every non-empty
        // return value is a fixed literal, not text taken from sb.
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory());
        sb.append(File.separator);
        // With both apps installed, appCode picks the folder. With only one installed, that app's
        // folder is used whatever appCode says.
        if (AdManager.isPackageInstalled(this, "com.whatsapp") && AdManager.isPackageInstalled(this, "com.whatsapp.w4b")) {
            // With both apps installed, the wa and wb choices only pick the app folder here and
            // drop to the shared tail near the end, where Media/.Statuses is added and the
            // existence check runs.
            if (appCode.equals("wa")) {
                path = "Android/media/com.whatsapp/WhatsApp";
            } else if (!appCode.equals("wb")) {
                // Reached only when both apps are installed and appCode is neither wa nor wb. The
                // nested both-installed test then holds but neither code matches, so control falls
                // out to the empty-string return below.
                sb.append(File.separator);
                sb.append("Media");
                sb.append(File.separator);
                sb.append(".Statuses");
                if (AdManager.isPackageInstalled(this, "com.whatsapp") && AdManager.isPackageInstalled(this, "com.whatsapp.w4b")) {
                    // Example: with both apps installed and appCode "wa", an existing
                    // <external>/Android/media/com.whatsapp/WhatsApp/Media/.Statuses gives
                    // "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses". A missing
                    // one gives "WhatsApp%2FMedia%2F.Statuses".
                    path = "WhatsApp%2FMedia%2F.Statuses";
                    if (appCode.equals("wa")) {
                        if (new File(sb.toString()).isDirectory()) {
                            path = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
                        }
                        return path;
                    } else if (appCode.equals("wb")) {
                        if (new File(sb.toString()).isDirectory()) {
                            return "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses";
                        }
                        return "WhatsApp%20Business%2FMedia%2F.Statuses";
                    }
                } else if (AdManager.isPackageInstalled(this, "com.whatsapp")) {
                    path = "WhatsApp%2FMedia%2F.Statuses";
                    return new File(sb.toString()).isDirectory() ? "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses" : path;
                } else {
                    if (AdManager.isPackageInstalled(this, "com.whatsapp.w4b")) {
                        if (new File(sb.toString()).isDirectory()) {
                            return "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses";
                        }
                        return "WhatsApp%20Business%2FMedia%2F.Statuses";
                    }
                }
                return "";
            } else {
                path = "Android/media/com.whatsapp.w4b/WhatsApp Business";
            }
            sb.append(path);
        } else if (AdManager.isPackageInstalled(this, "com.whatsapp")) {
            // Only com.whatsapp is installed here. Of the nested tests below, only the single-app
            // com.whatsapp test can match, so appCode has no effect.
            sb.append("Android/media/com.whatsapp/WhatsApp");
            sb.append(File.separator);
            sb.append("Media");
            sb.append(File.separator);
            sb.append(".Statuses");
            if (AdManager.isPackageInstalled(this, "com.whatsapp") && AdManager.isPackageInstalled(this, "com.whatsapp.w4b")) {
                path = "WhatsApp%2FMedia%2F.Statuses";
                if (appCode.equals("wa")) {
                    if (new File(sb.toString()).isDirectory()) {
                        path = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
                    }
                    return path;
                } else if (appCode.equals("wb")) {
                    if (new File(sb.toString()).isDirectory()) {
                        return "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses";
                    }
                    return "WhatsApp%20Business%2FMedia%2F.Statuses";
                }
            } else if (AdManager.isPackageInstalled(this, "com.whatsapp")) {
                path = "WhatsApp%2FMedia%2F.Statuses";
                return new File(sb.toString()).isDirectory() ? "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses" : path;
            } else {
                if (AdManager.isPackageInstalled(this, "com.whatsapp.w4b")) {
                    if (new File(sb.toString()).isDirectory()) {
                        return "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses";
                    }
                    return "WhatsApp%20Business%2FMedia%2F.Statuses";
                }
            }
            return "";
        } else if (AdManager.isPackageInstalled(this, "com.whatsapp.w4b")) {
            // Only the Business app is installed. Its Android/media folder goes into sb, and the
            // shared tail below adds Media/.Statuses before the check.
            path = "Android/media/com.whatsapp.w4b/WhatsApp Business";
            sb.append(path);
        } else {
            // Neither app is installed. sb keeps only the storage root, none of the final tests
            // match, and the caller gets an empty string in addition to this toast.
            Toast.makeText(this, "Whatsapp Not Installed", Toast.LENGTH_SHORT).show();
        }
        // Shared tail for the wa and wb choices with both apps installed, and for the
        // Business-only case. It completes the folder path that the isDirectory checks test.
        sb.append(File.separator);
        sb.append("Media");
        sb.append(File.separator);
        sb.append(".Statuses");
        // These tests ask the package manager again instead of remembering which branch ran. With
        // both apps installed, appCode selects the folder; with one app installed, that app's
        // folder is used.
        if (AdManager.isPackageInstalled(this, "com.whatsapp") && AdManager.isPackageInstalled(this, "com.whatsapp.w4b")) {
            path = "WhatsApp%2FMedia%2F.Statuses";
            if (appCode.equals("wa")) {
                if (new File(sb.toString()).isDirectory()) {
                    path = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
                }
                return path;
            } else if (appCode.equals("wb")) {
                // For wb the folder checked is <external>/Android/media/com.whatsapp.w4b/WhatsApp
                // Business/Media/.Statuses.
                if (new File(sb.toString()).isDirectory()) {
                    return "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses";
                }
                return "WhatsApp%20Business%2FMedia%2F.Statuses";
            }
        } else if (AdManager.isPackageInstalled(this, "com.whatsapp")) {
            path = "WhatsApp%2FMedia%2F.Statuses";
            return new File(sb.toString()).isDirectory() ? "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses" : path;
        } else {
            if (AdManager.isPackageInstalled(this, "com.whatsapp.w4b")) {
                if (new File(sb.toString()).isDirectory()) {
                    return "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses";
                }
                return "WhatsApp%20Business%2FMedia%2F.Statuses";
            }
        }
        // Reached when neither app is installed, or when both are installed and appCode is neither
        // "wa" nor "wb".
        return "";
    }

    /**
     * An empty stored URI means no status folder has been granted yet, so the system folder picker
     * is opened at the chosen app's status folder. Otherwise the status screen opens after an
     * interstitial, the same way as in the btn_ss handler. Any exception while building or
     * starting the picker is printed and swallowed, and the user stays on this screen.
     */
    public void openStatusFolderPicker(String appCode) {
        // A fresh resolver reads the stored value at call time rather than through uriHelper.
        if (new StatusFolderResolver(this).getStatusUri().equalsIgnoreCase("")) {
            try {
                StorageManager storageManager = (StorageManager) getSystemService(Context.STORAGE_SERVICE);
                // An empty path from getStatusFolderPath leaves nothing after the %3A in the
                // initial URI, but the picker still opens.
                String statusFolderPath = getStatusFolderPath(appCode);
                Intent intent;
                Uri initialUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From Android Q on, the primary storage volume supplies the tree intent. Its
                    // INITIAL_URI extra is a root URI; swapping /root/ for /document/ and
                    // appending %3A plus the encoded path turns it into a document URI for the
                    // status folder. If that extra is absent, the toString call throws inside the
                    // try and the picker is not started.
                    intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                    initialUri = Uri.parse(((Uri) intent.getParcelableExtra("android.provider.extra.INITIAL_URI")).toString().replace("/root/", "/document/") + "%3A" + statusFolderPath);
                } else {
                    intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                    initialUri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3A" + statusFolderPath);
                }
                intent.putExtra("android.provider.extra.INITIAL_URI", initialUri);
                // The persistable flag lets takePersistableUriPermission keep the grant after the
                // result.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                // The reply arrives in onActivityResult under the requestCode field, 101 by
                // default.
                startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A folder is already stored, so the picker is skipped and only the ad stands between
            // the user and the status screen.
            AdManager.getInstance(GBWhats_MainActivity.this).showInterstitialAd(GBWhats_MainActivity.this, new AdCallback() {
                @Override
                public void onNext() {
                    startActivity(new Intent(GBWhats_MainActivity.this, GBWhats_GetImageStatusActivity.class));
                }
            }, AdManager.adInterval);
        }
    }


    /**
     * Requests only when PermissionHelper reports the permissions missing and does not say to
     * skip. It runs from onCreate and again from both result callbacks, so the request repeats
     * after each answer until one of those two conditions changes.
     */
    public final void ensurePermissions() {
        if (!PermissionHelper.getInstance(this).hasPermissions(this) && !PermissionHelper.getInstance(this).shouldSkipRequest()) {
            requestStoragePermissions();
        }
    }

    /**
     * Asks for external storage read, write and camera together under request code 1.
     * onRequestPermissionsResult matches that code to run ensurePermissions again.
     */
    public void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this,
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, 1);
    }

    /**
     * Shows a chooser dialog. Each app icon dismisses it before opening the picker with its app
     * code, and the cancel icon only dismisses. setCancelable(false) means back and outside taps
     * do not close it, so those three icons are the only way out.
     */
    public final void showWhatsappDialog() {
        Dialog dialog = new Dialog(this);
        // It must be requested before setContentView, or the window throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // A transparent window background lets only the layout's own drawing show around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.whatsapp_dialog);
        // These lookups depend on setContentView having run just above. A missing id would give
        // null and fail when its listener is set.
        ImageView imageWhatsapp = dialog.findViewById(R.id.img_whatsapp);
        ImageView imgWhatsappBui = dialog.findViewById(R.id.img_whatsapp_bui);
        ImageView cancel = dialog.findViewById(R.id.cancel);
        imageWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                  openStatusFolderPicker("wa");
            }
        });
        imgWhatsappBui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openStatusFolderPicker("wb");
            }
        });
        dialog.show();
        // Setting the cancel listener after show still takes effect, because taps are only
        // delivered later on the UI thread.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Handles the folder-picker reply under this.requestCode, and treats codes 1 to 4 as a cue to
     * check permissions again.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {

            // On RESULT_OK the tree picker returns the chosen tree URI through getData.
            Uri call_path_uri = intent.getData();
            try {
                // Persisting read and write access keeps the grant past this session. A failure is
                // only printed, and the URI can still be stored below.
                getContentResolver().takePersistableUriPermission(call_path_uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("call_path_ :: ", " :: " + call_path_uri);

            // The installed check runs before the URI test, so with neither app installed even a
            // correct folder is not saved.
            if (!AdManager.isPackageInstalled(this, "com.whatsapp") && !AdManager.isPackageInstalled(this, "com.whatsapp.w4b")) {
                Toast.makeText(this, "Whatsapp Not Installed", Toast.LENGTH_SHORT).show();
            } else if (call_path_uri.toString().equals("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses") || call_path_uri.toString().equals("content://com.android.externalstorage.documents/tree/primary%3AWhatsApp%2FMedia%2F.Statuses") || call_path_uri.toString().equals("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses") || call_path_uri.toString().equals("content://com.android.externalstorage.documents/tree/primary%3AWhatsApp%20Business%2FMedia%2F.Statuses")) {

                uriHelper.setStatusUri(call_path_uri.toString());
                startActivity(new Intent(GBWhats_MainActivity.this, GBWhats_GetImageStatusActivity.class));
            } else {
                Toast.makeText(this, "Please Select Right Folder", Toast.LENGTH_SHORT).show();
            }
        }

        // Results under codes 1 to 4 re-run the permission check; the picker code 101 is not among
        // them.
        if (requestCode == 1 || requestCode == 2 || requestCode == 3 || requestCode == 4) {
            ensurePermissions();
        }
    }

    /**
     * Back closes the screen only through the ad callback. super.onBackPressed is not called, so
     * the activity finishes when AdManager calls onNext.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance(GBWhats_MainActivity.this).showInterstitialWithSecondFlag(this, new AdCallback() {
            @Override
            public void onNext() {
                finish();
            }
        }, AdManager.adInterval);
    }

    /**
     * Sets the layout, keeps a resolver in uriHelper, fills the ad slots, asks for permissions and
     * binds every button. Each plain navigation button starts its screen from the onNext callback
     * of an interstitial at AdManager.adInterval.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbwhats_activity_main);
        // Assigned before any listener is bound, so uriHelper is non-null by the time
        // onActivityResult can use it.
        uriHelper = new StatusFolderResolver(this);

        ((TextView) findViewById(R.id.toolbartitle)).setText("WA Tool");
        AdManager.getInstance(this).showNativeAd(GBWhats_MainActivity.this, (ViewGroup) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), 1);
        AdManager.getInstance(this).showNativeBanner(GBWhats_MainActivity.this, (ViewGroup) findViewById(R.id.native_container2), 1);
        AdManager.getInstance(this);
        AdManager.showHeaderAd(this, findViewById(R.id.rl_anim_header), View.INVISIBLE);

        ensurePermissions();
        findViewById(R.id.btn_ss).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A new resolver on each tap lets the check below see a URI stored since the last
                // tap, and keeps uriHelper current for onActivityResult.
                uriHelper = new StatusFolderResolver(GBWhats_MainActivity.this);

                if (uriHelper.getStatusUri().equalsIgnoreCase("")) {
                    View inflate = LayoutInflater.from(GBWhats_MainActivity.this).inflate(R.layout.gbwhats_dialog_whatsapp_permission, null);
                    // This explanation dialog stays cancellable, so back or an outside tap closes
                    // it without opening anything; only tvAllow goes on.
                    final AlertDialog dialog = new AlertDialog.Builder(GBWhats_MainActivity.this).create();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setView(inflate);
                    inflate.findViewById(R.id.tvAllow).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            dialog.dismiss();
                            // With both apps installed the user is asked which one; with one
                            // installed its picker opens directly; with none only a toast appears.
                            if (AdManager.isPackageInstalled(GBWhats_MainActivity.this, "com.whatsapp") && AdManager.isPackageInstalled(GBWhats_MainActivity.this, "com.whatsapp.w4b")) {

                                launchWhatsappDialog(GBWhats_MainActivity.this);
                            } else if (AdManager.isPackageInstalled(GBWhats_MainActivity.this, "com.whatsapp")) {

                                openStatusFolderPicker("wa");

                            } else if (AdManager.isPackageInstalled(GBWhats_MainActivity.this, "com.whatsapp.w4b")) {

                                openStatusFolderPicker("wb");

                            } else {
                                Toast.makeText(GBWhats_MainActivity.this, "Whatsapp Not Installed", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    dialog.show();
                } else {

                    // A stored URI means the grant already exists, so the status screen opens
                    // straight after the interstitial.
                    AdManager.getInstance(GBWhats_MainActivity.this).showInterstitialAd(GBWhats_MainActivity.this, new AdCallback() {
                        @Override
                        public void onNext() {
                            startActivity(new Intent(GBWhats_MainActivity.this, GBWhats_GetImageStatusActivity.class));
                        }
                    }, AdManager.adInterval);
                }
            }
        });


        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The toolbar back icon takes the same ad-then-finish path as the system back
                // press.
                onBackPressed();
            }
        });
        // Opens the same search screen as btn_search further down.
        findViewById(R.id.btn_dc).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(GBWhats_MainActivity.this).showInterstitialAd(GBWhats_MainActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {
                        startActivity(new Intent(GBWhats_MainActivity.this, GBWhats_SearchMainActivity.class));
                    }
                }, AdManager.adInterval);

            }
        });
        // Opens the same screen as btn_emoticon below.
        findViewById(R.id.btn_em).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(GBWhats_MainActivity.this).showInterstitialAd(GBWhats_MainActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {
                        startActivity(new Intent(GBWhats_MainActivity.this, GBWhats_CatEmotionActivity.class));
                    }
                }, AdManager.adInterval);

            }
        });
        findViewById(R.id.btn_tc).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(GBWhats_MainActivity.this).showInterstitialAd(GBWhats_MainActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {
                        startActivity(new Intent(GBWhats_MainActivity.this, GBWhats_CaptionActivity.class));
                    }
                }, AdManager.adInterval);


            }
        });
        // Opens the same chat screen as btn_chatting below.
        findViewById(R.id.btn_dm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(GBWhats_MainActivity.this).showInterstitialAd(GBWhats_MainActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {
                        startActivity(new Intent(GBWhats_MainActivity.this, GBWhats_ChattingMainActivity.class));
                    }
                }, AdManager.adInterval);


            }
        });
        // Only plain WhatsApp is supported here. Business-only and no-app devices get a toast and
        // return before any ad is shown.
        findViewById(R.id.btn_wu).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (AdManager.isPackageInstalled(GBWhats_MainActivity.this, "com.whatsapp")) {
                    // whatsAppDir is tried before whatsAppMediaDir, and both are static fields of
                    // the utility screen. Neither branch clears waMediaDir, so a directory found
                    // on an earlier tap still counts.
                    File file = GBWhats_WhatsUtilityActivity.whatsAppDir;
                    if (file.exists()) {
                        waMediaDir = file;
                    } else if (GBWhats_WhatsUtilityActivity.whatsAppMediaDir.exists()) {
                        waMediaDir = GBWhats_WhatsUtilityActivity.whatsAppMediaDir;
                    }
                } else if (AdManager.isPackageInstalled(GBWhats_MainActivity.this, "com.whatsapp.w4b")) {
                    Toast.makeText(GBWhats_MainActivity.this, "This Features Not Supported In WA Business", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(GBWhats_MainActivity.this, "WhatsApp Is Not Installed In This Device", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Null means neither directory existed on this tap or any earlier one.
                if (waMediaDir == null) {
                    Toast.makeText(GBWhats_MainActivity.this, "Whatsapp Not Installed In Device Or Whatsapp Media Not Found", Toast.LENGTH_LONG).show();
                } else {

                    AdManager.getInstance(GBWhats_MainActivity.this).showInterstitialAd(GBWhats_MainActivity.this, new AdCallback() {
                        @Override
                        public void onNext() {
                            startActivity(new Intent(GBWhats_MainActivity.this,
                                    GBWhats_WhatsUtilityActivity.class));
                        }
                    }, AdManager.adInterval);

                }
            }
        });
        // Text repeater screen, reached after the interstitial.
        findViewById(R.id.btn_tr).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(GBWhats_MainActivity.this).showInterstitialAd(GBWhats_MainActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {
                        startActivity(new Intent(GBWhats_MainActivity.this, GBWhats_TextRepeterActivity.class));
                    }
                }, AdManager.adInterval);


            }
        });
        findViewById(R.id.btn_mm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(GBWhats_MainActivity.this).showInterstitialAd(GBWhats_MainActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {
                        startActivity(new Intent(GBWhats_MainActivity.this, GBWhats_MultiPleMessageActivty.class));
                    }
                }, AdManager.adInterval);


            }
        });
        findViewById(R.id.btn_sm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(GBWhats_MainActivity.this).showInterstitialAd(GBWhats_MainActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {
                        startActivity(new Intent(GBWhats_MainActivity.this, GBWhats_EmptyMessageActivity.class));
                    }
                }, AdManager.adInterval);

            }
        });
        findViewById(R.id.btn_wc).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(GBWhats_MainActivity.this).showInterstitialAd(GBWhats_MainActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {
                        startActivity(new Intent(GBWhats_MainActivity.this, GBWhats_WACloneActivity.class));
                    }
                }, AdManager.adInterval);


            }
        });

        findViewById(R.id.btn_shake).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(GBWhats_MainActivity.this).showInterstitialAd(GBWhats_MainActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {
                        startActivity(new Intent(GBWhats_MainActivity.this, GBWhats_WhatsShakeActivity.class));
                    }
                }, AdManager.adInterval);


            }
        });
        // Opens the same screen as btn_fake_story below.
        findViewById(R.id.btn_fake_Profile).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(GBWhats_MainActivity.this).showInterstitialAd(GBWhats_MainActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {
                        startActivity(new Intent(GBWhats_MainActivity.this, GBWhats_FakeProfileActivity.class));
                    }
                }, AdManager.adInterval);


            }
        });
        findViewById(R.id.btn_emoticon).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(GBWhats_MainActivity.this).showInterstitialAd(GBWhats_MainActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {
                        startActivity(new Intent(GBWhats_MainActivity.this, GBWhats_CatEmotionActivity.class));
                    }
                }, AdManager.adInterval);


            }
        });
        // Text magic screen, reached after the interstitial.
        findViewById(R.id.btn_text_magic).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(GBWhats_MainActivity.this).showInterstitialAd(GBWhats_MainActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {
                        startActivity(new Intent(GBWhats_MainActivity.this, GBWhats_TxtMagicActivity.class));
                    }
                }, AdManager.adInterval);


            }
        });
        findViewById(R.id.btn_chatting).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(GBWhats_MainActivity.this).showInterstitialAd(GBWhats_MainActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {
                        startActivity(new Intent(GBWhats_MainActivity.this, GBWhats_ChattingMainActivity.class));
                    }
                }, AdManager.adInterval);


            }
        });
        findViewById(R.id.btn_fake_story).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(GBWhats_MainActivity.this).showInterstitialAd(GBWhats_MainActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {
                        startActivity(new Intent(GBWhats_MainActivity.this, GBWhats_FakeProfileActivity.class));
                    }
                }, AdManager.adInterval);


            }
        });
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(GBWhats_MainActivity.this).showInterstitialAd(GBWhats_MainActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {
                        startActivity(new Intent(GBWhats_MainActivity.this, GBWhats_SearchMainActivity.class));
                    }
                }, AdManager.adInterval);


            }
        });
        // Info screen, reached after the interstitial; this is the last button bound in onCreate.
        findViewById(R.id.btn_info).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(GBWhats_MainActivity.this).showInterstitialAd(GBWhats_MainActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {
                        startActivity(new Intent(GBWhats_MainActivity.this, GBWhats_InfoMainActivity.class));
                    }
                }, AdManager.adInterval);


            }
        });
    }

    /**
     * Code 1 is the request made by requestStoragePermissions. Running ensurePermissions again
     * asks once more while permissions are missing and PermissionHelper does not say to skip.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            ensurePermissions();
        }
    }

}
