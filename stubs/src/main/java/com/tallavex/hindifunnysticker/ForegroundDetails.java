// Stand-in for a renamed background-work library internal: what a worker gives to be run in
// the foreground.
package com.tallavex.hindifunnysticker;

public final class ForegroundDetails {
}
