// Stand-in for a renamed background-work library internal: the description of one piece of work.
package com.tallavex.hindifunnysticker;

public final class WorkDescription {
    public String workerName;
    /** Important work must run in the foreground with the worker's ForegroundDetails. */
    public boolean markedImportant;
    public WorkConditions conditions = new WorkConditions(false);
}
