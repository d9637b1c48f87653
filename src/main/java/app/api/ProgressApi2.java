package app.api;

import io.reactivex.Single;

public interface ProgressApi2 {
    /**
     * No parameters: all progress arrives in one raw, untyped Single.
     */
    Single fetchAllProgress();
}
