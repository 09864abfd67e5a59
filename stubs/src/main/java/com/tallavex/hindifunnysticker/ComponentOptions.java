// Stand-in for a renamed dependency-injection internal: the options part of a ComponentBundle.
package com.tallavex.hindifunnysticker;

public class ComponentOptions {
}
