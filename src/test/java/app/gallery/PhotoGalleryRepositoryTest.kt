/*
 * Feeds PhotoGalleryRepository a gallery of three photo references through fake entity stores, one
 * of which fails for a single id. It checks that loading resolves each reference in its order and
 * that the failure does not fail the whole gallery.
 */
package app.gallery

import app.content.GalleryModel
import app.content.Image2
import app.content.Metadata2
import app.content.Photo
import app.content.Source
import bookmark.InMemoryBookmarks
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import preferences.DefaultBookmarkMapper
import store.EntityStoreOutput

/** The gallery's photos are loaded in their order; one that can't be loaded doesn't fail the gallery. */
class PhotoGalleryRepositoryTest {

    /**
     * Built from its id alone, so a photo made here equals the one the repository loads for the
     * same id.
     */
    private fun photo(id: String) = Photo(id, Image2(""), Metadata2(), "Photo $id", null, emptyList())

    @Test
    fun aPhotoThatCantBeLoadedStaysAReferenceInItsPlace() {
        val missing = Source.Reference(Photo::class.java, "missing")
        val gallery = GalleryModel("park", entities = listOf(Source.Reference(Photo::class.java, "a"), missing, Source.Reference(Photo::class.java, "b")))
        val photos = object : EntityStoreOutput<Photo> {
            // Fails only for the missing id, with NoSuchElementException; every other id loads.
            override fun get(id: String): Single<Photo> =
                if (id == missing.id) Single.error(NoSuchElementException(id)) else Single.just(photo(id))
        }
        val galleries = object : EntityStoreOutput<GalleryModel> {
            override fun get(id: String): Single<GalleryModel> = Single.just(gallery)
        }
        val mapper = DefaultBookmarkMapper()
        val loaded = PhotoGalleryRepository(photos, galleries, InMemoryBookmarks(mapper), mapper).gallery("park").blockingGet()
        // Resolved photos become Instances, while the failed one stays the same Reference in the
        // middle position.
        assertEquals(listOf(Source.Instance(photo("a")), missing, Source.Instance(photo("b"))), loaded.entities)
    }
}
