/*
 * Single-method interface whose invoke returns a raw RxJava Observable, so a lambda can implement
 * it.
 */
package app.events2;

import io.reactivex.Observable;

public interface ObservableProvider {

    Observable invoke();
}
