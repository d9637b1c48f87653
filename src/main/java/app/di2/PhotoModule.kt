package app.di2

import app.completion.ContentResponse
import app.content.GalleryModel
import app.content.Photo2
import app.gallery.ImageGalleryRepository
import app.gallery.PhotoGalleryRepository
import app.unison.mapper.toPhoto
import app.bookmarks.BookmarkRepository
import mapping.BookmarkMapper
import com.evtetec.api.unison.ImageGalleryApi
import com.evtetec.api.unison.raw.Associated
import com.evtetec.api.unison.raw.Photo
import com.evtetec.api.unison.raw.PhotoResponse
import entities.AssociatedEntityStoreRegistry
import entities.EntityStoreFactory
import store.CacheStorage
import store.EntityStore
import store.SizedCache
import io.reactivex.Single
import network.retrofit.RetrofitClient
import app.analytics.PhotoRepository

/**
 * Provider methods here take every dependency as a parameter and keep no state between calls.
 */
class PhotoModule {

    fun provideImageGalleryApi(retrofitClient: RetrofitClient): ImageGalleryApi {
        return retrofitClient.create(ImageGalleryApi::class.java)
    }

    fun createPhotoStore(
        storage: CacheStorage<Photo2>,
        associatedEntityStoreRegistry: AssociatedEntityStoreRegistry,
        fetcher: Function1<String, Single<PhotoResponse>>
    ): EntityStore<Photo2> {
        // Photo entries are always treated as valid: the expired-token and invalidation hooks both
        // resolve to true, and each photo is stored in the cache as it is.
        return EntityStoreFactory.create(
            fetcher = {
                uri -> fetcher(uri).map { it.adapt() }
            },
            transform = { photo: Photo -> photo.toPhoto() },
            storage = storage,
            updateChecker = { Single.just(true) },
            associatedContentToAdd = { Single.just(true) },
            associatedItems = {
                it.photos
            },
            associatedEntityStoreRegistry = associatedEntityStoreRegistry,
            copyContentToStoreInCache = { it }
        )
    }

    /**
     * Takes the same inputs as providePhotoRepository and builds the same repository, under its
     * other name ImageGalleryRepository.
     */
    fun provideImageGalleryRepository(
        photoStore: EntityStore<Photo2>,
        galleryStore: EntityStore<GalleryModel>,
        bookmarkRepository: BookmarkRepository,
        bookmarkMapper: BookmarkMapper
    ): PhotoRepository =
        ImageGalleryRepository(
            photoStore,
            galleryStore,
            bookmarkRepository,
            bookmarkMapper
        )

    fun providePhotoRepository(
        photoStore: EntityStore<Photo2>,
        galleryStore: EntityStore<GalleryModel>,
        bookmarkRepository: BookmarkRepository,
        bookmarkMapper: BookmarkMapper
    ): PhotoRepository =
        PhotoGalleryRepository(
            photoStore,
            galleryStore,
            bookmarkRepository,
            bookmarkMapper
        )

    /**
     * Memory storage for photos
     * @return [CacheStorage] for storing photos, keyed by their id
     */
    fun createStorage(): CacheStorage<Photo2> {
        // Capacity and key come from the companion: PHOTO_CACHE_SIZE entries (500), keyed by
        // Photo2.id.
        return SizedCache(PHOTO_CACHE_SIZE, ::photoIdOf)
    }

    /**
     * Function to load photo data from the ImageGallery API
     * @return [Function1] that resolves the photo uri and performs the network call returning a [PhotoResponse]
     */
    fun fetcherFor(configurationComponent: AppComponent, api: ImageGalleryApi) = { uri: String ->
        configurationComponent
            .mediaGalleryApi()
            .photo(uri)
            .flatMap(api::photo)
    }

    private companion object {
        const val PHOTO_CACHE_SIZE = 500

        private fun photoIdOf(photo: Photo2) = photo.id

        /**
         * Wraps a PhotoResponse as a ContentResponse for ImageMapper; the photo is passed through,
         * but associated is never taken from the response.
         */
        private fun PhotoResponse.adapt() = object : ContentResponse<Photo> {
            override fun content(): Photo = this@adapt.photo
            // Each read builds a new Associated instance.
            override fun associated(): Associated? = Associated()
        }
    }
}
