/*
 * Declares one no-argument news-feed fetch that returns a raw Single.
 */
package app.api;

import io.reactivex.Single;

public interface NewsFeedApi {
    Single fetchMyNewsFeed();
}
