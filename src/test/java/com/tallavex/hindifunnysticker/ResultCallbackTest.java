/*
 * Checks that ResultCallback.apply passes the exact instance given to its constructor on to the
 * ResultTarget it receives.
 */
package com.tallavex.hindifunnysticker;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ResultCallbackTest {
    @Test
    public void deliversItsResultToTheTarget() {
        ResultValue result = new ResultValue();
        List<ResultValue> got = new ArrayList<>();
        // The cast turns the list's add method into a ResultTarget, so the list records whatever
        // apply delivers.
        new ResultCallback(result).apply((ResultTarget) got::add);
        assertSame(result, got.get(0));
    }
}
