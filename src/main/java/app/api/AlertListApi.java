/*
 * Declares two no-argument alert fetches, each returning a raw Single.
 */
package app.api;

import io.reactivex.Single;

public interface AlertListApi {
    Single fetchLocationAlerts();

    Single fetchPushAlertsList();
}
