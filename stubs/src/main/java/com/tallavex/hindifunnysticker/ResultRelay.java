// Stand-in for the ads SDK's result relay: settles one ad's result with the adapter's ad or its error.
package com.tallavex.hindifunnysticker;

import androidx.concurrent.futures.ResolvableFuture;

public final class ResultRelay extends AdRelay {
    public final ResolvableFuture<Object> result;

    public ResultRelay(ResolvableFuture<Object> result) {
        this.result = result;
    }

    public void onLoaded(Object ad) {
        relay("loaded");
        result.set(ad);
    }

    public void onFailed(String error) {
        relay("failed");
        result.setException(new AdapterException(error));
    }
}
