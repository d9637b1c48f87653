/*
 * Declares one gallery lookup by shortcode that emits a String.
 */
package app.api;

import io.reactivex.Single;

public interface GalleryApi {
    Single<String> fetchGallery(String shortcode);
}
