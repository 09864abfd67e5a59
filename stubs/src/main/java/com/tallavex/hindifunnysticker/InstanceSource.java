// Stand-in for the injector's provider (renamed Dagger): supplies an instance.
package com.tallavex.hindifunnysticker;

public interface InstanceSource {
    Object get();
}
