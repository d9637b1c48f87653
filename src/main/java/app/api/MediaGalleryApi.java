package app.api;

import io.reactivex.Single;

public interface MediaGalleryApi {
    /**
     * Both gallery and photo take an id, not a shortcode.
     */
    Single gallery(String id);

    Single photo(String id);
}
