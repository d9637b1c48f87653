package util

import android.net.Uri

/** The link as the text that analytics report. */
fun Uri.toUrl(): String = toString()
