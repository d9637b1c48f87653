package com.evtetec.dmp

/** Tells a live session that one avail (ad opportunity) ends and the next one starts. */
data class RolloverNotification(
    val endingAvailId: String,
    val startingAvailId: String,
)
