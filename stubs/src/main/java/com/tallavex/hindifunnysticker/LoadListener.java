// Stand-in for the ads SDK's load listener: told when a page has loaded.
package com.tallavex.hindifunnysticker;

public interface LoadListener {
    void onLoaded(String url);
}
