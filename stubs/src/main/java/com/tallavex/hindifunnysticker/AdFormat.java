// Stand-in for the ads SDK's ad format: its type number.
package com.tallavex.hindifunnysticker;

public final class AdFormat {
    public final int type;

    public AdFormat(int type) {
        this.type = type;
    }
}
