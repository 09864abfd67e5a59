/*
 * Callback interface with one method that reports an error message with an int index.
 */
package com.tallavex.hindifunnysticker;

public interface ResultListener{

    void onError(String message, int index);
}
