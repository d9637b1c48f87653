package app.api;

import io.reactivex.Single;

public interface UpNextApi {
    /**
     * Shortcode lookup; emits the URL that the endpoint configuration gives.
     */
    Single<String> fetchUpNext(String shortcode);
}
