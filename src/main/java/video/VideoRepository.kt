package video

import com.evtetec.api.unison.raw.VideoResponse
import com.evtetec.api.unison.raw.VideoResponseJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import io.reactivex.Maybe
import io.reactivex.Single
import json.JsonException
import app.unison.mapper.toVideo
import app.media.VideoItem
import media.VideoProvider
import retrofit2.HttpException
import store.EntityStoreOutput

abstract class VideoRepository(
    private val store: EntityStoreOutput<VideoItem>,
) : VideoProvider {

    private val moshi = Moshi.Builder().build()
    private val adapter: VideoResponseJsonAdapter = VideoResponseJsonAdapter(moshi)

    companion object {
        // Only HttpException errors can yield a video; any other throwable maps to null.
        fun mapErrorToVideo(
            throwable: Throwable,
            repository: VideoRepository,
        ): VideoItem? = (throwable as? HttpException)?.let { e ->
            repository.parseErrorBody(e)?.let { it.video.toVideo() }
        }

        // Live videos keep their metadata, but without a duration (the item's).
        fun toLiveVideo(video: VideoItem): VideoItem {
            // Only live videos lose their duration.
            return if (LiveVideoChecks.isLiveVideo(video)) video.copy(duration = null) else video
        }
    }

    /**
     * A null result from the callable makes the Maybe complete empty.
     */
    override fun mapError(throwable: Throwable): Maybe<VideoItem> = Maybe.fromCallable { mapErrorToVideo(throwable, this) }

    /**
     * Returns null when there is no response or error body; throws JsonException if
     * content remains after the JSON value.
     */
    fun parseErrorBody(e: HttpException): VideoResponse? = e.response()?.errorBody()?.source()?.use { source ->
        val reader: JsonReader = JsonReader.of(source)
        val response: VideoResponse? = adapter.fromJson(reader)
        if (reader.peek() == JsonReader.Token.END_DOCUMENT) response else throw JsonException("JSON document was not fully consumed.")
    }

    /**
     * Every entity from the store passes through toLiveVideo.
     */
    override fun video(id: String): Single<VideoItem> = store[id]
        .map { video -> toLiveVideo(video) }
}
