/*
 * Holds one ResultValue and delivers it to the target passed to apply, which must be a
 * ResultTarget.
 */
package com.tallavex.hindifunnysticker;

public final class ResultCallback implements ListenerAction {

    public final ResultValue result;

    public ResultCallback(ResultValue result) {
        this.result = result;
    }

    @Override
    public final void apply(Object target) {
        ((ResultTarget) target).deliver(result);
    }
}
