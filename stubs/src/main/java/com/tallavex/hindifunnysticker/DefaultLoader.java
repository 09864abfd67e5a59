// Stand-in for the ads SDK's content loader.
package com.tallavex.hindifunnysticker;

public interface DefaultLoader {}
