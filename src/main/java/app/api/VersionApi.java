/*
 * Declares one no-argument version-check fetch that returns a raw Single.
 */
package app.api;

import io.reactivex.Single;

public interface VersionApi {
    Single fetchVersionCheck();
}
