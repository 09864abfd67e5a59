// Stand-in for the ads SDK's alternate content loader.
package com.tallavex.hindifunnysticker;

public interface AlternateLoader {}
