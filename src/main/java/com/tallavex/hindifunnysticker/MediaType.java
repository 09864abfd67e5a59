/*
 * Selects which of the two found-media lists a download dialog shows.
 */
package com.tallavex.hindifunnysticker;

/** Which of the found media a MediaDownloadFragment lists. */
public enum MediaType {
    VIDEO, IMAGE
}
