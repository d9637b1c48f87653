package com.evtetec.dmp.internal.pqoe

import com.jalnovo.sdk.pqoe.PqoeEventType

/** The event's name and values, for the log. */
internal fun PqoeEventType.toReadableString(): String = toString()
