package app.api;

import io.reactivex.Single;

public interface ShowApi {
    /**
     * Takes an id rather than a shortcode; emits an untyped raw Single.
     */
    Single fetchShow(String id);
}
