/*
 * Declares one location lookup by id that emits a String.
 */
package app.api;

import io.reactivex.Single;

public interface LocationApi2 {
    Single<String> fetchLocationLookup(String id);
}
