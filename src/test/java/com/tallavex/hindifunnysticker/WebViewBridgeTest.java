package com.tallavex.hindifunnysticker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewBridgeTest {
    /**
     * Both fields are set in the constructor, and JUnit makes a new test object per test method,
     * so every test starts with a fresh bridge and shadow.
     */
    final WebViewBridge bridge;
    final ShadowWebView web;

    public WebViewBridgeTest() throws WebViewCreationException {
        bridge = new WebViewBridge(RuntimeEnvironment.getApplication(), new ClientConfig(), new AdConfig(), new VersionInfo());
        web = shadowOf(bridge.webView);
    }

    @Test
    public void loadsAndRunsScriptOnTheUiThread() throws Exception {
        bridge.loadHtml("<p>ad</p>");
        assertEquals("<p>ad</p>", web.getLastLoadData().data);
        bridge.loadUrl("http://127.0.0.1/ad.html");
        assertEquals("http://127.0.0.1/ad.html", web.getLastLoadedUrl());
        bridge.loadScript("http://127.0.0.1/ad.js");
        // loadScript is expected to wrap the URL in a script tag inside HTML loaded as data, not
        // to load the URL itself.
        assertTrue(web.getLastLoadData().data.contains("<script src=\"http://127.0.0.1/ad.js\"></script>"));
        // Calling from a non-UI thread checks that runScript posts its work to the main looper
        // instead of evaluating at once.
        Thread worker = new Thread(() -> bridge.runScript("start()"));
        worker.start();
        worker.join();
        assertNull(web.getLastEvaluatedJavascript()); // posted, not yet run
        // Draining the paused main looper runs the posted evaluation.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("start()", web.getLastEvaluatedJavascript());
    }

    @Test
    public void messageHandlersAreAddedAndRemovedByTheHandlerTheyWrap() {
        List<String> got = new ArrayList<>();
        MessageHandler handler = (from, params) -> got.add(params.get("k") + " " + (from == bridge));
        bridge.addMessageHandler("click", handler);
        // Simulates the page navigating to an admsg URL: the host picks the handler list and the
        // query gives params. The lambda also records whether the sender passed in is the bridge
        // itself.
        bridge.webView.client().shouldOverrideUrlLoading(bridge.webView, "admsg://click?k=v");
        // Removal is matched by the same handler instance, so the second navigation reaches no
        // handler and only "v true" is recorded.
        bridge.removeMessageHandler("click", handler);
        bridge.webView.client().shouldOverrideUrlLoading(bridge.webView, "admsg://click?k=w");
        assertEquals(Arrays.asList("v true"), got);
    }

    @Test
    public void messagesAreSentAsScriptCalls() throws Exception {
        // A one-key map keeps the serialized JSON deterministic, so the script text can be
        // compared exactly.
        JSONObject json = new JSONObject(Collections.singletonMap("a", "1"));
        String sent = "window.adBridge.receive(\"ev\",{\"a\":\"1\"});";
        bridge.sendJson("ev", json);
        assertEquals(sent, web.getLastEvaluatedJavascript());
        bridge.invokeJson("show", json);
        assertEquals("show({\"a\":\"1\"});", web.getLastEvaluatedJavascript());
        bridge.sendMap("ev", Collections.singletonMap("a", "1"));
        assertEquals(sent, web.getLastEvaluatedJavascript());
        // Without an intervening different evaluation, the identical script left by sendMap would
        // satisfy the next assertion even if sendString evaluated nothing.
        bridge.invokeJson("show", json); // so that sendString has to write it again
        bridge.sendString("ev", "{\"a\":\"1\"}");
        assertEquals(sent, web.getLastEvaluatedJavascript());
    }
}
