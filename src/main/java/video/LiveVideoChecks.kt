/*
 * A video counts as live only when its stream type is exactly "live".
 */
package video

import app.media.VideoItem

object LiveVideoChecks {
    fun isLiveVideo(video: VideoItem): Boolean = hasLiveType(video)

    fun hasLiveType(video: VideoItem): Boolean = video.streamType == "live"
}
