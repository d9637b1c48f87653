/*
 * Builds the gallery entity store: a fetcher resolves an id through the app component's media
 * gallery API and loads the gallery. Each response is wrapped as a ContentResponse, its content is
 * mapped to GalleryModel, and entries are kept in a SizedCache. Galleries found in the associated
 * block of responses are handled through the registry.
 */
package app.di2

import entities.AssociatedEntityStoreRegistry
import entities.EntityStoreFactory
import com.evtetec.api.unison.ImageGalleryApi
import com.evtetec.api.unison.raw.Associated
import com.evtetec.api.unison.raw.GalleryContent
import com.evtetec.api.unison.raw.GalleryResponse
import app.completion.ContentResponse
import app.content.GalleryModel
import app.content.Source
import io.reactivex.Single
import app.unison.mapper.toGalleryModel
import store.CacheStorage
import store.EntityStore
import store.SizedCache

class GalleryModule {

    /**
     * The fetcher's responses are wrapped before the factory reads them, and the update check and
     * the associated-content check emit true on every call.
     */
    fun createGalleryStore(
        storage: CacheStorage<GalleryModel>,
        associatedEntityStoreRegistry: AssociatedEntityStoreRegistry,
        fetcher: (String) -> Single<GalleryResponse>
    ): EntityStore<GalleryModel> = EntityStoreFactory.create(
        fetcher = { id: String -> fetcher(id).map { response -> response.wrapGalleryResponse() } },
        transform = { content: GalleryContent -> content.toGalleryModel() },
        storage = storage,
        updateChecker = { Single.just(true) },
        associatedContentToAdd = { Single.just(true) },
        // Cached copies are kept without the loaded images: only the references to the photos.
        copyContentToStoreInCache = { gallery: GalleryModel ->
            gallery.copy(entities = gallery.entities.filterIsInstance<Source.Reference>())
        },
        associatedItems = { associated: Associated -> associated.galleries },
        associatedEntityStoreRegistry = associatedEntityStoreRegistry
    )

    /**
     * The component's gallery call gives a value for the id, which flatMap passes to
     * ImageGalleryApi.gallery to load the full response.
     */
    fun galleryFetcher(
        configurationComponent: AppComponent,
        api: ImageGalleryApi
    ): (String) -> Single<GalleryResponse> {
        return { id: String -> configurationComponent.mediaGalleryApi().gallery(id).flatMap(api::gallery) }
    }

    /**
     * Given the size 100 and a selector that reads each gallery's id.
     */
    fun provideGalleryStorage(): CacheStorage<GalleryModel> = SizedCache(100) { it.id }

    /**
     * Exposes a GalleryResponse through ContentResponse by forwarding its associated and content
     * fields.
     */
    private class GalleryResponseWrapper(private val response: GalleryResponse) : ContentResponse<GalleryContent> {
        override fun associated() = response.associated
        override fun content() = response.content
    }

    private companion object {
        fun GalleryResponse.wrapGalleryResponse(): ContentResponse<GalleryContent> {
            return GalleryResponseWrapper(this)
        }
    }
}
