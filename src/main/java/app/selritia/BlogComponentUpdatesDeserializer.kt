package app.selritia

import app.cards2.ComponentData
import io.reactivex.Observable
import org.json.JSONObject

/**
 * Reads a live blog's update message, `{"href": <address of the new and changed entries>}`, into
 * those entries, as [blogLayoutRepository] reads them from that address.
 */
class BlogComponentUpdatesDeserializer(private val blogLayoutRepository: BlogLayoutRepository) {

    fun deserialize(message: String): Observable<ComponentData> =
        Observable.defer { blogLayoutRepository.entries(JSONObject(message).getString("href")) }
}
