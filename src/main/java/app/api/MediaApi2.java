/*
 * Declares audio and video media fetches by shortcode, each returning a raw Single.
 */
package app.api;

import io.reactivex.Single;

public interface MediaApi2 {
    Single fetchAudioMedia(String shortcode);

    Single fetchVideoMedia(String shortcode);
}
