// Stand-in for the ads SDK's WebView size.
package com.tallavex.hindifunnysticker;

import android.view.ViewGroup;

public final class WebViewSize {
    public final int width;
    public final int height;

    public WebViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Fills its parent. */
    public static WebViewSize defaultSize() {
        return new WebViewSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
