// Stand-in for the ads SDK's load request: the ad's parameters, reached as params and as parameters.adParams.
package com.tallavex.hindifunnysticker;

public final class AdLoadRequest {
    public final AdParams params;
    public final Parameters parameters;

    public AdLoadRequest(AdParams params) {
        this.params = params;
        this.parameters = new Parameters(params);
    }

    public static final class Parameters {
        public final AdParams adParams;

        public Parameters(AdParams adParams) {
            this.adParams = adParams;
        }
    }
}
