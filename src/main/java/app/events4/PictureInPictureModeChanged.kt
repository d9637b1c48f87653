/*
 * Reports a picture-in-picture state change. The media id and video title default to empty.
 */
package app.events4

import app.mvi.SystemEvent

data class PictureInPictureModeChanged(
    val pipState: PipState,
    val mediaId: String = "",
    val videoTitle: String? = ""
) : SystemEvent
