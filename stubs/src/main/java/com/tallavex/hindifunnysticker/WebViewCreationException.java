// Stand-in for the ads SDK's WebView creation exception: the WebView could not be made.
package com.tallavex.hindifunnysticker;

public class WebViewCreationException extends Exception {
    public WebViewCreationException(Throwable cause) {
        super(cause);
    }
}
