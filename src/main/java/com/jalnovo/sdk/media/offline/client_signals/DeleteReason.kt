/*
 * Lists the reasons that can accompany a reported download deletion.
 */
package com.jalnovo.sdk.media.offline.client_signals

import androidx.annotation.Keep

@Keep
enum class DeleteReason {

    userDeleted,

    clientDeleted,

    systemDeleted,

    other
}
