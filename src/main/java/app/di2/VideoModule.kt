/*
 * Wires the video feature: a fetcher resolves an id through the app component's video API and
 * loads the VideoResponse. The VideoStoreBuilder splits each response into a video and its
 * optional authorization, maps the pair to a VideoItem and keeps it in a SizedCache. The store is
 * registered so that videos in other responses' associated blocks are saved into it. It is also
 * exposed as EntityStoreOutput to a bookmark-aware repository, which backs the metadata source and
 * the save service.
 */
package app.di2

import entities.AssociatedEntityStoreRegistry
import app.bookmarks.BookmarkRepository
import com.evtetec.velmedex.media.service.cfa.PlaybackApi
import com.evtetec.api.unison.VideoApi
import com.evtetec.api.unison.raw.Associated
import com.evtetec.api.unison.raw.ContentAuthorization
import com.evtetec.api.unison.raw.Video
import com.evtetec.api.unison.raw.VideoResponse
import net.ConnectivityHelper
import network.retrofit.RetrofitClient
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.Pair
import app.unison.mapper.toVideo
import app.media.VideoItem
import video.VideoRepository
import app.streaming.MediaService
import app.metadata.MediaMetadataRepository
import playback.PlaybackController
import app.gallery.VideoBookmarkRepository
import app.gallery.VideoModelRepository
import app.saved.SaveMediaService
import saving.SaveVideoService
import store.AssociatedVideoSaver
import store.CacheStorage
import store.EntityStore
import store.EntityStoreOutput
import store.EntityStores
import store.SizedCache

class VideoModule {

    /**
     * Each call builds a new store and registers one more callback with the registry, and the
     * update check emits true every time.
     */
    fun provideVideoStore(
        fetcher: (String) -> Single<VideoResponse>,
        storage: CacheStorage<VideoItem>,
        associatedEntityStoreRegistry: AssociatedEntityStoreRegistry
    ): EntityStore<VideoItem> {
        return EntityStores.VideoStoreBuilder(
            fetcher,
            { response: VideoResponse -> response.toVideoPair() },
            { pair: Pair<Video, ContentAuthorization?> -> pair.toVideoItem() },
            storage,
            updateChecker = { Single.just(true) },
            copyContentToStoreInCache = { video: VideoItem -> video.copyVideo() }
        ).also { store ->
            associatedEntityStoreRegistry.register { store.associateVideos(it) }
        }
    }

    /**
     * Same object, typed as its output side for the repository.
     */
    fun asVideoEntityStore(store: EntityStore<VideoItem>): EntityStoreOutput<VideoItem> {
        return store
    }

    /**
     * Given the size 100 and a selector that reads each video's id.
     */
    fun provideVideoStorage(): CacheStorage<VideoItem> = SizedCache(100) { it.id }

    fun provideVideoSource(
        videoRepository: VideoRepository
    ): MediaMetadataRepository = VideoModelRepository(videoRepository)

    /**
     * Besides the API and the connectivity helper, the controller takes the app component's
     * extended API.
     */
    fun providePlaybackController(
        api: PlaybackApi,
        connectivityService: ConnectivityHelper,
        configurationComponent: AppComponent
    ): MediaService = PlaybackController(
        api,
        connectivityService,
        configurationComponent.extendedApi()
    )

    fun providePlaybackApi(
        retrofitClient: RetrofitClient
    ): PlaybackApi = retrofitClient.create(PlaybackApi::class.java)

    /**
     * Combines the cached video items with the bookmark repository.
     */
    fun provideRepository(
        storeOutput: EntityStoreOutput<VideoItem>,
        bookmarkRepository: BookmarkRepository
    ) : VideoRepository =
        VideoBookmarkRepository(storeOutput, bookmarkRepository)

    fun provideVideoBookmarks(
        bookmarkRepository: BookmarkRepository,
        videoRepository: VideoRepository
    ): SaveMediaService =
        SaveVideoService(bookmarkRepository, videoRepository)

    /**
     * Creates VideoApi from a new client built through retrofitClient.newBuilder() rather than
     * from retrofitClient directly.
     */
    fun provideVideoApi(retrofitClient: RetrofitClient): VideoApi =
        retrofitClient.newBuilder().build().create(VideoApi::class.java)

    fun provideVideoFetcher(
        api: VideoApi,
        configurationComponent: AppComponent
    ): Function1<String, Single<VideoResponse>> = { id: String ->
        fetchVideo(configurationComponent, api, id)
    }

    private companion object {
        /**
         * Associated videos carry no authorization, so each is paired with null before
         * AssociatedVideoSaver saves the list through this builder. The saving is returned as a
         * Completable.
         */
        val EntityStores.VideoStoreBuilder<VideoResponse, Pair<Video, ContentAuthorization?>, VideoItem>.associateVideos: (Associated) -> Completable get() = { associated: Associated ->
            AssociatedVideoSaver.save(this, associated.videos.map { Pair(it, null) })
        }

        /**
         * Turns a pair into a VideoItem, handing the possibly null authorization to toVideo.
         */
        fun Pair<Video, ContentAuthorization?>.toVideoItem(): VideoItem {
            return first.toVideo(second)
        }

        /**
         * The component's video API gives a value for the id, which flatMap passes to
         * VideoApi.video to load the response.
         */
        private fun fetchVideo(
            configurationComponent: AppComponent,
            api: VideoApi,
            id: String
        ): Single<VideoResponse> {
            return configurationComponent.videoApi().fetchVideo(id).flatMap(api::video)
        }

        /**
         * Keeps the authorization, which may be null, next to the video so the transform can use
         * both.
         */
        fun VideoResponse.toVideoPair(): Pair<Video, ContentAuthorization?> {
            return Pair(video, authorization)
        }

        // Cached copies are kept without the authorization's metering.
        fun VideoItem.copyVideo() = copy(metering = null)
    }
}
