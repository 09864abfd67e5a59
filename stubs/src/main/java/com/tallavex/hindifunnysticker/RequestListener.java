// Stand-in for the ads SDK's request listener.
package com.tallavex.hindifunnysticker;

public interface RequestListener {}
