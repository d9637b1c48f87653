package app.api;

import io.reactivex.Single;

public interface VideoApi2 {
    /**
     * Shortcode lookup; emits the URL that the endpoint configuration gives.
     */
    Single<String> fetchVideo(String shortcode);
}
