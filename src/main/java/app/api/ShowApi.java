package app.api;

import io.reactivex.Single;

public interface ShowApi {
    /**
     * Takes an id rather than a shortcode; emits the URL that the endpoint configuration gives.
     */
    Single<String> fetchShow(String id);
}
