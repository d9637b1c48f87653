package app.feed;

import app.zalratia.ZalraTiaDependencies;

import io.reactivex.Observable;

import na0.d;
import na0.f;

/**
 * Static only. It maps ZalraTiaDependencies to an Observable through provideScrollToTopEvents.
 */
public abstract class ObservableFactory implements d {

    public static Observable provideObservable(FeedModule feedModule, ZalraTiaDependencies session) {
        return (Observable) f.e(feedModule.provideScrollToTopEvents(session));
    }
}
