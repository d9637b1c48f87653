/*
 * Supplies an Android Uri on request through a single getter.
 */
package app.ui.common;

import android.net.Uri;

public interface UriProvider {
    Uri getUri();
}
