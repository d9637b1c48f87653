/*
 * Storage contract: save stores a String as a Completable, and load yields a Maybe that may emit
 * one Uri or complete empty.
 */
package app.repository;

import android.net.Uri;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface DataSource2 {

    Completable save(String item);

    Maybe<Uri> load();
}
