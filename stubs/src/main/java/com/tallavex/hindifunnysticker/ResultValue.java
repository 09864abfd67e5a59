// Stand-in for the ads SDK's result value.
package com.tallavex.hindifunnysticker;

public final class ResultValue {}
