package com.evtetec.dmp.internal.programboundary

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/** This epoch-millisecond instant as a date-time in the device's time zone (for logs). */
internal fun Long.toLocalTimeZone(): DateTime = DateTime(this, DateTimeZone.getDefault())
