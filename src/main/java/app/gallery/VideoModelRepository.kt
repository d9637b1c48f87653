/*
 * Turns items from `VideoRepository` into `VideoModel` values for `MediaMetadataRepository`.
 * `fetchVideo` maps each fetched item through `toVideoModel`, which fills the model from item
 * helpers and fills in fallbacks where data is missing.
 */
package app.gallery

import io.reactivex.Single
import app.metadata.MediaMetadataRepository
import model.VideoModel
import app.media.VideoItem
import video.VideoRepository
import video.buildTitle

class VideoModelRepository(private val videoRepository: VideoRepository) :
    MediaMetadataRepository {

    override fun fetchVideo(id: String): Single<VideoModel> =
        videoRepository.video(id)
            .map(::toVideoModel)

    private companion object {
        fun toVideoModel(video: VideoItem) =
            VideoModel(
                video.title,
                video.subtitle,
                formatDate(video),
                buildTitle(video.thumbnail),
                getPlayId(video),
                (video.findCategory() ?: "[pageName not found]") + ":video",
                video.channelImageUrl(),
                video.streamType
            )

        private fun formatDate(it: VideoItem) =
            it.formatDate()

        // Null when the item has no playback id.
        fun getPlayId(it: VideoItem) = it.playbackId

        // A missing logo or logo URL yields an empty string.
        fun VideoItem.channelImageUrl() = logo?.url ?: ""
    }
}
