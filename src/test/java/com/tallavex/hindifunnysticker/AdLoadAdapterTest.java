/*
 * Tests AdLoadAdapter and AdLoaderAdapter against a fake MediationAdapter that appends each call,
 * as a string, to calls, so assertions compare exact call sequences. The ready and fails flags
 * steer the fake: ready skips the prepare step, and fails makes load and loadAd throw. A
 * subclassed factory keeps every built component, and a direct executor runs posted work at once,
 * so results are visible as soon as each call returns.
 */
package com.tallavex.hindifunnysticker;

import static org.junit.Assert.*;

import android.content.Context;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Both adapter loaders, AdLoadAdapter and AdLoaderAdapter, with an ad network's adapter as the host hands it in. */
@RunWith(RobolectricTestRunner.class)
public class AdLoadAdapterTest {
    /**
     * Each entry is the method name followed by its arguments as the loader passed them.
     */
    final List<String> calls = new ArrayList<>();
    /**
     * False by default, so a test that leaves it unset goes through prepare first.
     */
    boolean ready;
    boolean fails;
    final MediationAdapter adapter = new MediationAdapter() {
        public boolean isReady() {
            return ready;
        }

        // Completing the listener synchronously is what lets the second test see prepare and load
        // in the same list.
        public void prepare(Context c, String unitId, Object extras, InitializationListener l, String params) {
            calls.add("prepare " + unitId + " " + params);
            l.onInitializationComplete(); // reports back at once
        }

        public void load(String unitId, String params) {
            // Throws before recording, so a failed load adds nothing to calls.
            if (fails) throw new IllegalStateException("no network");
            calls.add("load " + unitId + " " + params);
        }

        public void loadAd(Context c, Object adRequest, String params, MediationListener l) {
            if (fails) throw new IllegalStateException("no network");
            calls.add("loadAd " + adRequest + " " + params);
        }

        public void loadAlternateAd(Context c, Object adRequest, String params, MediationListener l) {
            calls.add("loadAlternateAd " + adRequest + " " + params);
        }

        public void destroy() {
            calls.add("destroy");
        }
    };
    /**
     * Shared by entry and the handles; its events are what the buildAd tests relay into the
     * component or read back as loadedAd.
     */
    final AdapterListener listener = new AdapterListener();
    final List<AdComponent> components = new ArrayList<>();
    /**
     * Calls super so the components are real, then keeps each one so a test can inspect the first
     * one built.
     */
    final AdComponentFactory factory = new AdComponentFactory() {
        @Override
        public AdComponent create(Object params, Object module) {
            AdComponent component = super.create(params, module);
            components.add(component);
            return component;
        }
    };
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Runs each task on the calling thread, so loader work finishes before the call returns.
     */
    final Executor direct = Runnable::run;
    /**
     * Serialises as {"k":"v"}, the text every expected call ends with; this shows the loaders pass
     * the params as JSON text.
     */
    final JSONObject params = new JSONObject(Collections.singletonMap("k", "v"));

    /**
     * Every request has unit id unit-1 and request object "req", and only the format int differs.
     * Format 3 is the one AdLoaderAdapter routes to loadAlternateAd.
     */
    AdLoadRequest request(int format) {
        return new AdLoadRequest(new AdParams("unit-1", new AdFormat(format), "req"));
    }

    final AdLoadAdapter loadAdapter = new AdLoadAdapter(context, direct, factory);
    final AdRequestContext context1 = new AdRequestContext(request(1), null, "net");
    final AdResponseInfo info = new AdResponseInfo(params);
    final AdapterEntry entry = new AdapterEntry(adapter, listener, "net");

    @Test
    public void readyAdapterLoadsWithUnitIdAndParameters() throws Exception {
        // A ready adapter skips prepare, so load is the only recorded call.
        ready = true;
        loadAdapter.loadAd(context1, info, entry);
        assertEquals(Arrays.asList("load unit-1 {\"k\":\"v\"}"), calls);
    }

    @Test
    public void notReadyAdapterIsPreparedThenLoadsWhenItsReadyCallbackFires() throws Exception {
        // ready stays false, so prepare comes first, and its completion callback triggers the
        // load.
        loadAdapter.loadAd(context1, info, entry);
        assertEquals(Arrays.asList("prepare unit-1 {\"k\":\"v\"}", "load unit-1 {\"k\":\"v\"}"), calls);
    }

    @Test
    public void buildAdWiresTheComponentsRelaysToTheListenerAndReturnsItsResult() throws Exception {
        // Building creates exactly one component through the factory, and the returned value must
        // be that component's own result.
        Object result = loadAdapter.buildAd(context1, info, entry);
        AdComponent component = components.get(0);
        assertSame(component.result(), result);
        // Each kind of event must reach exactly one relay: clicked the event relay, closed the
        // state relay, paused the lifecycle relay, and onAdLoaded the result relay as loaded,
        // which also completes the result with the ad.
        listener.onAdEvent("clicked");
        listener.onAdEvent("closed");
        listener.onAdEvent("paused");
        listener.onAdLoaded("the ad");
        assertEquals(Arrays.asList("clicked"), component.eventRelay.events);
        assertEquals(Arrays.asList("closed"), component.stateRelay.events);
        assertEquals(Arrays.asList("paused"), component.lifecycleRelay.events);
        assertEquals(Arrays.asList("loaded"), component.resultRelay.events);
        assertEquals("the ad", component.result().get());
        // Setting the destroyed signal must make the loader call the adapter's destroy, and the
        // direct executor makes that happen before the assert.
        component.destroyed.set(null); // adapter events run on the loader's executor
        assertEquals(Arrays.asList("destroy"), calls);
    }

    @Test
    public void formatThreeLoadsTheAlternateAdOthersTheAd() {
        AdLoaderAdapter loader = new AdLoaderAdapter(context, direct, factory);
        AdapterHandle handle = new AdapterHandle(adapter, listener, "net");
        // Same handle and params, with format 3 and then format 1: the expected order shows
        // loadAlternateAd for 3 and loadAd for 1, each given the request object and the params
        // text.
        loader.loadAd(request(3), new AdResponse(params), handle);
        loader.loadAd(request(1), new AdResponse(params), handle);
        assertEquals(Arrays.asList("loadAlternateAd req {\"k\":\"v\"}", "loadAd req {\"k\":\"v\"}"), calls);
    }

    @Test
    public void loaderBuildAdHandsTheLoadedAdToTheListenerAndReturnsTheFuture() throws Exception {
        AdLoaderAdapter loader = new AdLoaderAdapter(context, direct, factory);
        Object future = loader.buildAd(request(1), new AdResponse(params), new AdapterHandle(adapter, listener, "net"));
        // The future returned is the component's ad future, the same object is handed to the
        // listener, and it stays incomplete until onAdLoaded completes it.
        assertSame(components.get(0).adFuture(), future);
        assertSame(future, listener.loadedAd);
        assertFalse(listener.loadedAd.isDone());
        listener.onAdLoaded("the ad");
        assertEquals("the ad", listener.loadedAd.get());
    }

    @Test
    public void failingAdaptersAreLoggedNotThrown() throws Exception {
        // With ready set, the first loader skips prepare and goes straight to load, which throws.
        ready = true;
        fails = true;
        loadAdapter.loadAd(context1, info, entry);
        new AdLoaderAdapter(context, direct, factory).loadAd(request(1), new AdResponse(params),
                new AdapterHandle(adapter, listener, "net2"));
        // Neither failure escapes the calls above; both are logged under the Ads tag in call
        // order, each naming the adapter from its entry or handle.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Ads");
        assertEquals("Fail to load ad from adapter net", logs.get(0).msg);
        assertEquals("Fail to load ad from adapter net2", logs.get(1).msg);
    }
}
