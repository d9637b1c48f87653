package app.di2

import app.completion.ContentResponse
import app.content.Photo2
import app.gallery.ImageGalleryRepository
import app.gallery.PhotoGalleryRepository
import app.unison.mapper.ImageMapper
import app.bookmarks.BookmarkRepository
import bookmarkmapping.BookmarkMapper
import com.evtetec.api.unison.ImageGalleryApi
import com.evtetec.api.unison.raw.Associated
import com.evtetec.api.unison.raw.Photo
import com.evtetec.api.unison.raw.PhotoResponse
import entities.AssociatedEntityStoreRegistry
import entities.EntityStoreFactory
import entitystore.CacheStorage
import entitystore.EntityStore
import entitystore.SizedCache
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
        storage: CacheStorage,
        associatedEntityStoreRegistry: AssociatedEntityStoreRegistry,
        fetcher: Function1<String, Single<PhotoResponse>>
    ): EntityStore {
        // Photo entries are always treated as valid: the expired-token and invalidation hooks both
        // resolve to true, and each uri is used unchanged as its own identifier.
        return EntityStoreFactory.create(
            fetcher = {
                uri -> fetcher(uri).map { it.adapt() }
            },
            parser = ImageMapper::toPhoto,
            storage = storage,
            fetchExpiredToken = { Single.just(true) },
            invalidateStorage = { Single.just(true) },
            getAssociatedList = {
                it.associatedList
            },
            associatedStores = associatedEntityStoreRegistry,
            identifier = { it }
        )
    }

    /**
     * Takes the same inputs as providePhotoRepository but builds ImageGalleryRepository; both
     * return PhotoRepository, so the implementation depends on which provider is used.
     */
    fun provideImageGalleryRepository(
        photoStore: EntityStore,
        galleryStore: EntityStore,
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
        photoStore: EntityStore,
        galleryStore: EntityStore,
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
    fun createStorage(): CacheStorage {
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
            .ottUri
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
        private fun PhotoResponse.adapt() = object : ContentResponse {
            override val photo: Photo?
                get() = this@adapt.photo
            // Each read builds a new Associated instance.
            override val associated: Associated?
                get() = Associated()
        }
    }
}
