package app.di2

import app.gallery.NetworkAudioRepository
import app.gallery.StoreAudioContentRepository
import app.media.AudioItem
import app.media.AudioRepository
import video.VideoRepository
import app.unison.mapper.toAudio
import com.evtetec.api.unison.raw.Audio
import com.evtetec.api.unison.AudioApi
import com.evtetec.api.unison.raw.AudioResponse
import entities.AssociatedEntityStoreRegistry
import store.AssociatedVideoSaver
import store.CacheStorage
import store.EntityStore
import store.EntityStoreOutput
import store.SizedCache
import store.EntityStores
import io.reactivex.Single
import network.retrofit.RetrofitClient

class AudioModule {
    fun provideAudioApi(retrofitClient: RetrofitClient): AudioApi = retrofitClient.create(AudioApi::class.java)

    /**
     * The network scheduler comes from the configuration component, not from the caller.
     */
    fun provideAudioRepository(audioApi: AudioApi, configurationComponent: AppComponent, videoRepository: VideoRepository): AudioRepository =
        NetworkAudioRepository(
            audioApi = audioApi,
            networkCallScheduler = configurationComponent.networkCallScheduler(),
            videoRepository = videoRepository
        )

    /**
     * Memory storage for audio metadata, keyed by id
     */
    fun createStorage(): CacheStorage<AudioItem> = SizedCache(AUDIO_CACHE_SIZE) { audio: AudioItem -> audio.id }

    /**
     * EntityStore for Audio metadata
     */
    fun createAudioStore(
        fetcher: Function1<String, Single<AudioResponse>>,
        storage: CacheStorage<AudioItem>,
        associatedEntityStoreRegistry: AssociatedEntityStoreRegistry
    ): EntityStore<AudioItem> {
        // The storage passed in is the store's encoder, so fetched audio and audio saved by the
        // registry callback below land in the same cache.
        val store = EntityStores.VideoStoreBuilder(
            fetcher = fetcher,
            parser = AudioResponse::audio,
            mapper = Audio::toAudio,
            storage = storage,
            updateChecker = { Single.just(true) }
        )

        // audio that comes along with other content is saved into this store
        associatedEntityStoreRegistry.register {
            // Runs for each associated payload delivered through the registry and saves its audio
            // into this store.
            AssociatedVideoSaver.save(store, it.audio)
        }

        // This is the same instance captured by the registry callback above.
        return store
    }

    /**
     * Function to load audio data from the Audio API
     * @return [Function1] that resolves the audio uri and performs the network call returning an [AudioResponse]
     */
    fun audioFetcher(api: AudioApi, configurationComponent: AppComponent) = { uri: String ->
        configurationComponent
            .extendedApi()
            .fetchAudioMedia(uri)
            .let { it as Single<*> }
            .map { url -> url as String }
            .flatMap(api::audio)
    }

    /**
     * Audio repository reading audio content from the store output
     */
    fun createOutputRepository(
        storeOutput: EntityStoreOutput<AudioItem>
    ): AudioRepository = StoreAudioContentRepository(
        storeOutput = storeOutput
    )

    /**
     * The store itself is returned as its output, with no wrapping, so readers see the same
     * instance the fetcher fills.
     */
    fun provideStoreOutput(store: EntityStore<AudioItem>): EntityStoreOutput<AudioItem> = store

    private companion object {
        /**
         * Audio keeps 100 entries, against 500 for photos.
         */
        const val AUDIO_CACHE_SIZE = 100
    }
}
