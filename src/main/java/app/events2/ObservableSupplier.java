/*
 * Single-method interface whose invoke returns a raw RxJava Observable; it is a distinct type from
 * ObservableProvider.
 */
package app.events2;

import io.reactivex.Observable;

public interface ObservableSupplier {

    Observable invoke();
}
