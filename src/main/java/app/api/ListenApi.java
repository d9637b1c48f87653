package app.api;

import io.reactivex.Single;

public interface ListenApi {
    /**
     * No parameters; the whole listen feed arrives as one untyped Single.
     */
    Single fetchListenCardFeed();
}
