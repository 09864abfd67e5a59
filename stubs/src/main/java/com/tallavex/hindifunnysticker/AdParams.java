// Stand-in for the ads SDK's ad parameters: the ad unit, the ad format, and the app's ad request.
package com.tallavex.hindifunnysticker;

public final class AdParams {
    public final String unitId;
    public final AdFormat format;
    public final Object adRequest;

    public AdParams(String unitId, AdFormat format, Object adRequest) {
        this.unitId = unitId;
        this.format = format;
        this.adRequest = adRequest;
    }
}
