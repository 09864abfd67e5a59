package com.tallavex.hindifunnysticker;

import android.view.MotionEvent;

public class MotionEventHelper {
    /** The action of the event without its pointer index bits. */
    public static int getActionMasked(MotionEvent event) {
        return event.getActionMasked();
    }
}
