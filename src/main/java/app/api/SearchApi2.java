/*
 * Declares one no-argument deep-link fetch that returns a raw Single.
 */
package app.api;

import io.reactivex.Single;

public interface SearchApi2 {
    Single fetchDeeplink();
}
