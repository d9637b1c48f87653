/*
 * Serves galleries, photos and bookmark state to `PhotoRepository` callers, reading galleries and
 * photos from two entity stores and delegating bookmarks to `BookmarkRepository`. `gallery`
 * fetches a gallery and then `loadEntities` swaps each `Source.Reference` for a `Source.Instance`
 * holding the fetched photo. Bookmark checks turn an id/type pair into a reference through
 * `BookmarkMapper` before matching it against stored bookmarks. `parseErrorPhoto` reads a photo
 * out of an HTTP error body.
 */
package app.gallery

import app.content.GalleryModel
import app.content.Photo
import app.content.Source
import app.unison.mapper.toPhoto
import app.bookmarks.BookmarkRepository
import com.evtetec.api.unison.raw.PhotoResponse
import com.evtetec.api.unison.raw.PhotoResponseJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import json.JsonException
import mapping.BookmarkMapper
import app.analytics.PhotoRepository
import retrofit2.HttpException
import store.EntityStoreOutput

open class PhotoGalleryRepository(
    private val photoStore: EntityStoreOutput<Photo>,
    private val galleryStore: EntityStoreOutput<GalleryModel>,
    private val bookmarkRepository: BookmarkRepository,
    private val bookmarkMapper: BookmarkMapper
) : PhotoRepository {

    override fun fetchGallery(id: String): Single<GalleryModel> {
        return galleryStore[id]
    }

    override fun gallery(id: String): Single<GalleryModel> {
        val gallery = galleryStore[id]
        return gallery.flatMap { g -> loadEntities(g) }
    }

    override fun loadEntities(gallery: GalleryModel): Single<GalleryModel> {
        val sourceObservables = gallery.entities.asSequence().map { expandEntity(it) }
        // `concatEager` subscribes to every photo fetch at once but emits results in entity order,
        // so [Reference a, Instance b] becomes [Instance(photo a), Instance b].
        return Observable.concatEager(sourceObservables.asIterable())
            .toList()
            .map { gallery.withEntities(it) }
    }

    private fun expandEntity(entity: Source): Observable<Source> =
        when (entity) {
            is Source.Reference -> photo(entity.id)
                .map<Source>(Source::Instance)
                .onErrorReturn { entity }
                .toObservable()
            else -> Observable.just(entity)
        }

    private fun GalleryModel.withEntities(newEntities: List<Source>) = copy(entities = newEntities)

    override fun photo(id: String): Single<Photo> = photoStore[id]

    override fun hasBookmark(id: String, type: String): Single<Boolean> {
        return bookmarkRepository.bookmarks()
            .map { bookmarks ->
                val reference = reference(id, type)
                // When the mapper rejected the pair, `reference` is null and the check compares
                // each bookmark against null.
                bookmarks.any { it == reference }
            }
    }

    /**
     * Only `IllegalArgumentException` from the mapper becomes null; any other exception is
     * rethrown and errors the `Single`.
     */
    private fun reference(id: String, type: String) =
        runCatching { bookmarkMapper.toReference.invoke(id to type) }
            .getOrElse { if (it is IllegalArgumentException) null else throw it }

    override fun addBookmark(id: String, type: String): Completable =
        bookmarkRepository.add(id, type)

    override fun removeBookmark(id: String, type: String): Completable =
        bookmarkRepository.remove(id)

    override fun isAvailable(): Single<Boolean> = Single.just(true)

    override fun parseErrorPhoto(exception: HttpException): Maybe<Photo> {
        // A null parse result completes the `Maybe` empty, and a thrown parse exception becomes
        // its error.
        return Maybe.fromCallable {
            parsePhotoResponse(exception)
                ?.let { it.photo.toPhoto() }
        }
    }

    private fun parsePhotoResponse(e: HttpException): PhotoResponse? {
        val moshi = Moshi.Builder().build()
        val adapter = PhotoResponseJsonAdapter(moshi)
        // A missing response, error body or source yields null; `use` closes the body source after
        // reading.
        return e.response()?.errorBody()?.source()?.use { source ->
            val reader = JsonReader.of(source)
            val response = adapter.fromJson(reader)
            // Any content after the first JSON value is rejected rather than silently ignored.
            if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
                throw JsonException("JSON document was not fully consumed.")
            }
            response
        }
    }
}
