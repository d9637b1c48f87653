package app.api;

import io.reactivex.Single;

public interface FollowApi2 {
    /**
     * No parameters: emits the URL of all follows, as the endpoint configuration gives it.
     */
    Single<String> fetchAllFollow();
}
