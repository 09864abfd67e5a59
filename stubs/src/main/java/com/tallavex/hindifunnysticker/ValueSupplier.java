// Stand-in for a renamed dependency-injection internal: a source of one fixed value.
package com.tallavex.hindifunnysticker;

public interface ValueSupplier extends InstanceSource {
}
