// Stand-in for a renamed dependency-injection internal: the factory part of a ComponentBundle.
package com.tallavex.hindifunnysticker;

public class ComponentFactory {
}
