package app.api;

import io.reactivex.Single;

public interface VideoApi2 {
    /**
     * Shortcode lookup; the raw Single leaves the emitted video type unchecked.
     */
    Single fetchVideo(String shortcode);
}
