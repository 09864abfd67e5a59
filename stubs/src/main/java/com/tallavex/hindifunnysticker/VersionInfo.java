// Stand-in for the ads SDK's version info.
package com.tallavex.hindifunnysticker;

public final class VersionInfo {}
