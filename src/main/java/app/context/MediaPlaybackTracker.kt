package app.context

import app.analytics.events.OpenMediaEvent
import courier.Courier
import app.mediatracking.BaseMediaTracker

class MediaPlaybackTracker(
    private val courier: Courier,
) : BaseMediaTracker(courier) {

    override fun onForegroundChanged(isInForeground: Boolean) {
        super.onForegroundChanged(isInForeground)
        // Sent only on entering the foreground, and only while a media item is current.
        val mediaItem = currentMediaItem()
        if (isInForeground && mediaItem != null) {
            courier.send(
                OpenMediaEvent(
                    contentId = mediaItem.getId(),
                    type = mediaItem.mediaType().toMediaTypeName(),
                ),
            )
        }
    }
}
