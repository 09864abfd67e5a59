// Stand-in for the ads SDK's adapter loader: loads one ad through a mediation adapter and builds its component.
package com.tallavex.hindifunnysticker;

/** A loader takes one of the two request forms; the form it does not take is refused. */
public interface AdapterLoader {
    default void loadAd(AdRequestContext request, AdResponseInfo response, AdapterEntry entry)
            throws AdapterException {
        throw new UnsupportedOperationException();
    }

    default Object buildAd(AdRequestContext request, AdResponseInfo response, AdapterEntry entry) {
        throw new UnsupportedOperationException();
    }

    default void loadAd(AdLoadRequest request, AdResponse response, AdapterHandle handle) {
        throw new UnsupportedOperationException();
    }

    default Object buildAd(AdLoadRequest request, AdResponse response, AdapterHandle handle) {
        throw new UnsupportedOperationException();
    }
}
