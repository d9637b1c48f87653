package app.api;

import io.reactivex.Single;

public interface BrowseApi {
    /**
     * Browse lookup by shortcode; the emitted type is unchecked at compile time.
     */
    Single fetchBrowse(String shortcode);
}
