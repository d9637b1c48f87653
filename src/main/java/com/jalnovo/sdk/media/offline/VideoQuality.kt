package com.jalnovo.sdk.media.offline

import androidx.annotation.Keep

/** The quality a download was requested in. Constant names are the JSON values. */
@Keep
enum class VideoQuality {
    high,
    medium,
    low
}
