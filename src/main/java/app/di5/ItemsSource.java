package app.di5;

import io.reactivex.Observable;

import java.util.List;

/**
 * Observes the items for the given keys.
 */
public interface ItemsSource {
    /**
     * List and Observable are raw types, so element types are unchecked at compile time.
     */
    Observable observeItems(List keys);
}
