package com.jalnovo.sdk.media.offline.client_signals

import androidx.annotation.Keep

/**
 * Why a download was paused. Constant names are the JSON values, so keep them from being renamed
 * or stripped.
 */
@Keep
enum class PauseReason {
    userPaused,
    clientPaused,
    systemPaused,
    other
}
