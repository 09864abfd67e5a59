// Stand-in for a renamed image-loader internal: where a loaded bitmap came from, with the colour
// that marks it.
package com.tallavex.hindifunnysticker;

import android.graphics.Color;

public final class BitmapLoader {
    public enum LoadedFrom {
        MEMORY(Color.GREEN), DISK(Color.YELLOW), NETWORK(Color.RED);

        public final int indicatorColor;

        LoadedFrom(int indicatorColor) {
            this.indicatorColor = indicatorColor;
        }
    }
}
