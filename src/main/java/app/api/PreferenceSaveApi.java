/*
 * Declares one no-argument preference save that returns a raw Single.
 */
package app.api;

import io.reactivex.Single;

public interface PreferenceSaveApi {
    Single savePreferences();
}
