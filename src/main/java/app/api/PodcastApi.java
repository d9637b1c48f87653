/*
 * Declares one podcast fetch by shortcode that returns a raw Single.
 */
package app.api;

import io.reactivex.Single;

public interface PodcastApi {
    Single fetchPodcast(String shortcode);
}
