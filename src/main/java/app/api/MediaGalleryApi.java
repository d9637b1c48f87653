/*
 * Declares gallery and photo lookups by id, each emitting a String.
 */
package app.api;

import io.reactivex.Single;

public interface MediaGalleryApi {
    Single<String> gallery(String id);

    Single<String> photo(String id);
}
