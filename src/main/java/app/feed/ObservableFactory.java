/*
 * Callers pass the module and the ZalraTiaDependencies directly. A null Observable from the module
 * throws in checkNotNullFromProvides.
 */
package app.feed;

import app.zalratia.ZalraTiaDependencies;

import io.reactivex.Observable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Static only. It maps ZalraTiaDependencies to an Observable through provideScrollToTopEvents.
 */
public abstract class ObservableFactory implements Factory {

    public static Observable provideObservable(FeedModule feedModule, ZalraTiaDependencies session) {
        return (Observable) Preconditions.checkNotNullFromProvides(feedModule.provideScrollToTopEvents(session));
    }
}
