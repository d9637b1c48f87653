package com.evtetec.dmp

/** What a session did with a seek or scrub request. */
enum class SeekResult {
    Applied,
    Blocked,
    Deferred,
}
