package app.api;

import io.reactivex.Single;

public interface FollowApi2 {
    /**
     * No parameters: returns all follows in one raw, untyped Single.
     */
    Single fetchAllFollow();
}
