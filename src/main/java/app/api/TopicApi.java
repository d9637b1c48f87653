/*
 * Declares one topic lookup by id that emits a String.
 */
package app.api;

import io.reactivex.Single;

public interface TopicApi {
    Single<String> topic(String id);
}
