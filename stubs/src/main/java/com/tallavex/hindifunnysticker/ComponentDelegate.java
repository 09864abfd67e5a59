// Stand-in for a renamed dependency-injection internal: the object a DelegateProvider supplies.
package com.tallavex.hindifunnysticker;

public class ComponentDelegate {
}
