/*
 * Robolectric tests for the in-app browser screen, run against a local HttpServer that serves a
 * page, a video, an image and a suggestion JSON. The tests call the WebView's client callbacks
 * directly: page started, resource loaded, page finished and request interception. They also feed
 * page HTML to the last evaluateJavascript callback, standing in for what the page's script would
 * return. Where a result may arrive later, waitFor alternates idling the main looper with short
 * sleeps. The server is rebuilt in setUp and stopped in tearDown, so each test has its own port
 * and base URL.
 */
package com.tallavex.hindifunnysticker.whatstool.VideoDownloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;


import com.sun.net.httpserver.HttpServer;
import com.tallavex.hindifunnysticker.AdFilter;
import com.tallavex.hindifunnysticker.MediaDownloadFragment;
import com.tallavex.hindifunnysticker.MediaRegistry;
import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.SearchSuggestAdapter;
import com.tallavex.hindifunnysticker.StoragePaths;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GBWhats_WebMainActivityTest {
    /**
     * Created fresh for every test; the port it binds is folded into base.
     */
    HttpServer server;
    String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and backlog 0 takes the system default, so
        // repeated runs do not clash on a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/v.html", "text/html", "<html><title>Clip</title></html>");
        serve("/v.mp4", "video/mp4", "MP4-BYTES");
        serve("/p.jpg", "image/jpeg", "JPG-BYTES");
        // The body puts the query first and the suggestion array second. The adapter test expects
        // two entries from it, with "cat memes" at index 1.
        serve("/suggest", "application/json", "[\"cat\",[\"cat videos\",\"cat memes\"]]");
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // StoragePaths is fixed when first loaded: keep external storage where it points
        ShadowEnvironment.setExternalStorageDirectory(new File(StoragePaths.BASE_DIR).getParentFile().getParentFile().toPath());
        // Makes the folder above BASE_DIR so the screen can create its download folders beneath
        // it.
        new File(StoragePaths.BASE_DIR).getParentFile().mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // Lets the download in the first test write into VIDEO_DIR without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Registers a handler that always answers 200 with the given Content-Type and body, whatever
     * the method or query string, so "/suggest?q=anything" returns the same JSON. The declared
     * length is body.length(), which equals the written byte count only because every body here is
     * ASCII.
     */
    void serve(String path, String type, String body) {
        server.createContext(path, exchange -> {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body.getBytes());
            }
        });
    }

    /**
     * Polls at most 500 times, each time idling the main looper and then sleeping 10 ms, so it
     * waits roughly 5 seconds at worst. The last assert fails the test if the condition never
     * held, instead of waiting forever.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * setup() drives create, start, resume and visible, so the WebView and the other fields are
     * ready on return.
     */
    GBWhats_WebMainActivity open(Intent intent) {
        return Robolectric.buildActivity(GBWhats_WebMainActivity.class, intent).setup().get();
    }

    @Test
    public void detectsTheMediaOfAPageAndDownloadsTheChosenVideo() throws Exception {
        // The page, the mp4 and the jpg are all reported as loaded resources. The html is not
        // media, so the counts should settle at one video and one image.
        GBWhats_WebMainActivity a = open(new Intent().putExtra("link", base + "/v.html"));
        WebViewClient client = shadowOf(a.webView).getWebViewClient();
        client.onPageStarted(a.webView, base + "/v.html", null);
        client.onLoadResource(a.webView, base + "/v.html");
        client.onLoadResource(a.webView, base + "/v.mp4");
        client.onLoadResource(a.webView, base + "/p.jpg");
        client.onPageFinished(a.webView, base + "/v.html");
        waitFor(() -> a.videoCountText.getText().toString().equals("1") && a.imagesCountText.getText().toString().equals("1"));
        assertTrue(a.videoFab.isEnabled() && a.imagesFab.isEnabled());

        // The download button reveals the video and image buttons. Tapping video adds the media
        // fragment, whose view and list exist only after the looper idles.
        a.downloadFab.performClick();
        a.videoFab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = a.mediaDownloadFragment.getView().findViewById(R.id.media_list);
        assertEquals(1, list.getCount());
        // Tapping row 0 is expected to save into VIDEO_DIR under the URL's last path segment,
        // v.mp4. The "Downloaded v.mp4" toast marks completion before the bytes are read back.
        list.performItemClick(null, 0, 0);
        File file = new File(StoragePaths.VIDEO_DIR, "v.mp4");
        waitFor(() -> ("Downloaded v.mp4").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("MP4-BYTES", new String(Files.readAllBytes(file.toPath())));
        // Removed so the downloaded file does not linger in the shared storage path.
        file.delete();
    }

    @Test
    public void theImagesListSurvivesTheScreenBeingRecreated() throws Exception {
        ActivityController<GBWhats_WebMainActivity> controller = Robolectric.buildActivity(GBWhats_WebMainActivity.class, new Intent().putExtra("link", base + "/v.html")).setup();
        GBWhats_WebMainActivity a = controller.get();
        WebViewClient client = shadowOf(a.webView).getWebViewClient();
        client.onPageStarted(a.webView, base + "/v.html", null);
        client.onLoadResource(a.webView, base + "/v.mp4");
        client.onLoadResource(a.webView, base + "/p.jpg");
        waitFor(() -> a.imagesCountText.getText().toString().equals("1") && a.videoCountText.getText().toString().equals("1"));
        a.imagesFab.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate() destroys and rebuilds the activity. The fragment tagged "Images" must come
        // back from the fragment manager still holding its one row, whose text ends with the image
        // URL.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MediaDownloadFragment list = (MediaDownloadFragment) controller.get().getSupportFragmentManager().findFragmentByTag("Images");
        ListView view = list.getView().findViewById(R.id.media_list);
        assertEquals(1, view.getCount());
        assertTrue(view.getItemAtPosition(0).toString().endsWith(base + "/p.jpg"));
    }

    @Test
    public void opensASharedTextsUrlAViewIntentAndTheSearchBar() {
        // Shared text with words around a URL must load only the URL. A VIEW intent's data URI
        // loads as given, and typed search text goes into a Google search URL with the space
        // encoded as %20.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "see " + base + "/v.html");
        assertEquals(base + "/v.html", shadowOf(open(send).webView).getLastLoadedUrl());
        GBWhats_WebMainActivity a = open(new Intent(Intent.ACTION_VIEW, Uri.parse(base + "/p.jpg")));
        assertEquals(base + "/p.jpg", shadowOf(a.webView).getLastLoadedUrl());

        a.searchBar.setText("funny cats");
        a.searchButton.performClick();
        assertEquals("https://www.google.com/search?q=funny%20cats", shadowOf(a.webView).getLastLoadedUrl());
    }

    @Test
    public void aViewIntentsPageGetsNoFileOrContentAccess() {
        // A page opened from an outside VIEW intent must run with JavaScript on, but with file
        // access, content access and universal access from file URLs all off.
        GBWhats_WebMainActivity a = open(new Intent(Intent.ACTION_VIEW, Uri.parse(base + "/v.html")));
        assertEquals(base + "/v.html", shadowOf(a.webView).getLastLoadedUrl());
        assertTrue(a.webView.getSettings().getJavaScriptEnabled());
        assertFalse(a.webView.getSettings().getAllowFileAccess());
        assertFalse(a.webView.getSettings().getAllowContentAccess());
        assertFalse(a.webView.getSettings().getAllowUniversalAccessFromFileURLs());
    }

    @Test
    public void backGoesThroughThePageHistoryThenAsks() {
        GBWhats_WebMainActivity a = open(new Intent().putExtra("link", base + "/v.html"));
        // With two entries in the shadow history, the first back press must call goBack once
        // rather than leave the screen.
        shadowOf(a.webView).pushEntryToHistory(base + "/v.html"); // the engine's page history
        shadowOf(a.webView).pushEntryToHistory(base + "/p.jpg");
        a.onBackPressed();
        assertEquals(1, shadowOf(a.webView).getGoBackInvocations());
        // The second press must show a confirmation dialog instead. Its positive button loads
        // about:blank and finishes the activity after the looper idles.
        a.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("about:blank", shadowOf(a.webView).getLastLoadedUrl());
        assertTrue(a.isFinishing());
    }

    @Test
    public void blocksAdRequestsWithTheFiltersReadFromTheirFile() {
        // A filter listing the loopback host is saved before the activity opens, so the screen's
        // adFilter must be read back from that saved file.
        AdFilter saved = new AdFilter();
        saved.adHosts.add("127.0.0.1");
        saved.save(RuntimeEnvironment.getApplication());
        GBWhats_WebMainActivity a = open(new Intent().putExtra("link", base + "/v.html"));
        WebViewClient client = shadowOf(a.webView).getWebViewClient();

        // A blocked request gets a non-null response with null data and a null MIME type, i.e. an
        // empty reply. A null return means the WebView loads the request normally.
        WebResourceResponse response = client.shouldInterceptRequest(a.webView, base + "/ads/banner.js");
        assertNotNull(response);
        assertNull(response.getData());
        assertNull(response.getMimeType());
        // This URL is blocked too, although the saved filter lists only the loopback host.
        assertNotNull(client.shouldInterceptRequest(a.webView, "https://pagead2.googlesyndication.com/pagead/show_ads.js"));
        // Removing the host from the live adFilter unblocks the same URL at once, so each lookup
        // reads the in-memory set.
        a.adFilter.adHosts.remove("127.0.0.1");
        assertNull(client.shouldInterceptRequest(a.webView, base + "/ads/banner.js"));
    }

    @Test
    public void findsTheOgVideoOfFacebookPagesAndTheVideoTagsOfCustomisedSites() throws Exception {
        GBWhats_WebMainActivity a = open(new Intent().putExtra("link", base + "/v.html"));
        WebViewClient client = shadowOf(a.webView).getWebViewClient();
        // After this page finishes, the screen evaluates script. The callback receives the page
        // HTML quoted as a JSON string, in the form evaluateJavascript returns, and the og:video
        // meta content must become the only video.
        client.onPageStarted(a.webView, base + "/facebook.com/watch", null);
        client.onPageFinished(a.webView, base + "/facebook.com/watch");
        String page = "<html><head><meta property=\"og:video\" content=\"" + base + "/v.mp4\"></head></html>";
        shadowOf(a.webView).getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(page));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", a.videoCountText.getText().toString());
        assertEquals(base + "/v.mp4", MediaRegistry.mediaList.getVideos().get(0).link);

        // Starting a new page must reset the video count to 0 before detection runs again.
        client.onPageStarted(a.webView, base + "/imdb.com/title", null);
        assertEquals("0", a.videoCountText.getText().toString());
        client.onPageFinished(a.webView, base + "/imdb.com/title");
        // Video tags are parsed in order. The source src "/v.mp4" resolves against the page origin
        // to base + "/v.mp4", and the ".m3u8" src becomes a second entry flagged as m3u8.
        page = "<html><body><video><source src=\"/v.mp4\"></video><video src=\"list.m3u8\"></video></body></html>";
        shadowOf(a.webView).getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(page));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", a.videoCountText.getText().toString());
        assertEquals(base + "/v.mp4", MediaRegistry.mediaList.getVideos().get(0).link);
        assertTrue(MediaRegistry.mediaList.getVideos().get(1).isM3u8());
    }

    @Test
    public void suggestsSearchesForTheTypedText() throws Exception {
        GBWhats_WebMainActivity a = open(new Intent().putExtra("link", base + "/v.html"));
        // suggestUrl is static, so pointing it at the local server affects every adapter. The
        // typed text is appended after "q=".
        SearchSuggestAdapter.suggestUrl = base + "/suggest?q=";
        SearchSuggestAdapter adapter = (SearchSuggestAdapter) a.searchBar.getAdapter();
        // Filtering finishes later, so waitFor idles until the adapter has published both
        // suggestions.
        adapter.getFilter().filter("cat");
        waitFor(() -> adapter.getCount() == 2);
        assertEquals("cat memes", adapter.getItem(1));
    }
}
