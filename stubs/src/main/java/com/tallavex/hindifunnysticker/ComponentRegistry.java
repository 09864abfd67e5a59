// Stand-in for a renamed dependency-injection internal: the registry part of a ComponentBundle.
package com.tallavex.hindifunnysticker;

public class ComponentRegistry {
}
