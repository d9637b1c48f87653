package app.api;

import io.reactivex.Single;

public interface BrowseApi {
    /**
     * Browse lookup by shortcode; emits the URL that the endpoint configuration gives.
     */
    Single<String> fetchBrowse(String shortcode);
}
