package model

/** What the player shows of a video: its texts, thumbnail, play id, page name and channel logo. */
data class VideoModel(
    val title: String?,
    val subtitle: String?,
    val date: String,
    val thumbnailUrl: String,
    val playId: String?,
    val pageName: String,
    val channelImageUrl: String,
    val streamType: String?
)
