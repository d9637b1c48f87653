package app.analytics

import app.content.GalleryModel
import app.content.Photo
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.HttpException

/** Photos and galleries, and the bookmarks on them. */
interface PhotoRepository {
    /** The gallery as stored, its photos still references. */
    fun fetchGallery(id: String): Single<GalleryModel>

    /** The gallery with its photos loaded. */
    fun gallery(id: String): Single<GalleryModel>

    /** Loads the photos that [gallery] references. */
    fun loadEntities(gallery: GalleryModel): Single<GalleryModel>

    fun photo(id: String): Single<Photo>

    /** The photo that an error response's body carries, if any. */
    fun parseErrorPhoto(exception: HttpException): Maybe<Photo>

    fun hasBookmark(id: String, type: String): Single<Boolean>

    fun addBookmark(id: String, type: String): Completable

    fun removeBookmark(id: String, type: String): Completable

    fun isAvailable(): Single<Boolean>
}
