/*
 * Holds one mutable, app-wide storage path, which stays null until some code assigns it.
 */
package com.tallavex.hindifunnysticker;

public class AppConstants {
    public static String storagePath;
}
