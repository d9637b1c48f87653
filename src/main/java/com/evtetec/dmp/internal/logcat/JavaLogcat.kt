package com.evtetec.dmp.internal.logcat

import logcat.LogPriority
import logcat.logcat

/**
 * Java-callable entry point for warn-level logging.
 */
public object JavaLogcat {
    /**
     * Java-friendly version of [logcatW]. Note that the tag parameter cannot have a default.
     */
    @JvmStatic
    public fun logcatW(tag: String?, message: String?) {
        // A null tag derives the tag from JavaLogcat itself, not from the Java caller. A null
        // message is logged as an empty string.
        logcat(LogPriority.WARN, tag) { message ?: "" }
    }
}
