/*
 * Declares one no-argument push-alert fetch that returns a raw Single.
 */
package app.api;

import io.reactivex.Single;

public interface AlertApi {
    Single fetchPushAlerts();
}
