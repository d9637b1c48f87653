/*
 * Declares one no-argument watch-feed fetch that returns a raw Single.
 */
package app.api;

import io.reactivex.Single;

public interface WatchApi {
    Single fetchWatchFeed();
}
