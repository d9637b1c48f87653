package com.evtetec.dmp

/**
 * A playback error as sessions report it: its [category] (error type group), numeric [code],
 * [cause] name, the [native] player detail, a [message], a [trace], whether it is [fatal], and the
 * [exception] behind it.
 */
data class ErrorInfo(
    val category: String,
    val code: Int,
    val cause: String,
    val native: String,
    val message: String,
    val trace: String,
    val fatal: Boolean,
    val exception: Throwable?,
)
