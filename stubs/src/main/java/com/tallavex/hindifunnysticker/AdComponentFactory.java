// Stand-in for the ads SDK's component factory: makes the component that carries one ad.
package com.tallavex.hindifunnysticker;

public class AdComponentFactory {
    /** params is an AdLoadParams or an AdRequestContext; module the matching callback module. */
    public AdComponent create(Object params, Object module) {
        return new AdComponent(params, module);
    }
}
