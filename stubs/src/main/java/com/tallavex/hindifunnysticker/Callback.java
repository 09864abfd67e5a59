// Stand-in for a renamed library internal: a callback interface; its one implementation here,
// NoOpCallback, declares no members.
package com.tallavex.hindifunnysticker;

public interface Callback {
}
