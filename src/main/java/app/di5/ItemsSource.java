package app.di5;

import io.reactivex.Observable;

import java.util.List;

/**
 * Observes the items for the given keys.
 */
public interface ItemsSource {
    Observable<ItemUpdate> observeItems(List<?> keys);
}
