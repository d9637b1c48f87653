package com.evtetec.dmp.internal.util

/** Why an error happened, as far as the player can tell, with its numeric [code]. */
enum class Cause(val code: Int) {
    UNKNOWN(0),
}

/** The numeric code reported for an error: [value] is the code of its [cause]. */
data class CauseCode(val cause: Cause) {
    val value: Int get() = cause.code
}
