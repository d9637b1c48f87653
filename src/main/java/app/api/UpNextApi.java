package app.api;

import io.reactivex.Single;

public interface UpNextApi {
    /**
     * Shortcode lookup; the emitted type is unchecked because Single is raw.
     */
    Single fetchUpNext(String shortcode);
}
