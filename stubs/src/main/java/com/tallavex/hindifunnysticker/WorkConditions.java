// Stand-in for a renamed background-work library internal: the conditions a piece of work needs.
package com.tallavex.hindifunnysticker;

public final class WorkConditions {
    public final boolean flagRequired;

    public WorkConditions(boolean flagRequired) {
        this.flagRequired = flagRequired;
    }

    public boolean requiresFlag() {
        return flagRequired;
    }
}
