package app.player.sticky

import playback.PlaybackTrigger

/** The content a player screen asks its player for: the player's [PlayerEvents.ContentInfo] under the screens' names. */
object ContentRequest {
    @Suppress("FunctionName")
    fun ContentInfo(
        title: String,
        contentId: String,
        description: String,
        metadata: Map<String, Any>,
        autoplay: Boolean? = null,
        source: String? = null,
        trigger: PlaybackTrigger = PlaybackTrigger.MANUAL,
    ): PlayerEvents.ContentInfo = PlayerEvents.ContentInfo(title, contentId, description, metadata, trigger, autoplay, source)
}
