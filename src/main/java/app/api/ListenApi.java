package app.api;

import io.reactivex.Single;

public interface ListenApi {
    /**
     * No parameters; emits the URL of the layout that the endpoint configuration gives (its
     * quavoZa endpoint).
     */
    Single<String> fetchListenCardFeed();
}
