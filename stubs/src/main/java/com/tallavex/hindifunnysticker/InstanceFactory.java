// Stand-in for the injector's factory (renamed Dagger): a provider that makes its instance.
package com.tallavex.hindifunnysticker;

public interface InstanceFactory extends InstanceSource {}
