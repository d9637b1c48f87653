package app.api;

import io.reactivex.Single;

public interface SearchApi2 {
    /**
     * Parameter is a media type, not a shortcode or id.
     */
    Single fetchDeeplink(String mediaType);
}
