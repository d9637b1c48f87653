package app.api;

import io.reactivex.Single;

public interface ProgressApi2 {
    /**
     * The address of the all-progress endpoint.
     */
    Single<String> fetchAllProgress();
}
