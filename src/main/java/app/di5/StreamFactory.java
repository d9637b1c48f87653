/*
 * Supplies the Observable that HomeModule.tabNameEvents derives from an EventPublisher. get()
 * resolves busProvider and calls the static provideStream, asking the module again on each call
 * with no caching.
 */
package app.di5;

import app.events4.EventPublisher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

public final class StreamFactory implements Factory {
    public final HomeModule module;
    /**
     * Must yield an EventPublisher.
     */
    public final Provider busProvider;

    public StreamFactory(HomeModule module, Provider busProvider) {
        this.module = module;
        this.busProvider = busProvider;
    }

    public static StreamFactory create(HomeModule module, Provider busProvider) {
        return new StreamFactory(module, busProvider);
    }

    /**
     * Returns module.tabNameEvents(bus) after checkNotNullFromProvides. RemoteObservableFactory takes the same
     * EventPublisher type but calls selectTabEvents.
     */
    public static Observable provideStream(HomeModule module, EventPublisher bus) {
        final Observable observable = module.tabNameEvents(bus);
        return (Observable) Preconditions.checkNotNullFromProvides(observable);
    }

    public Observable get() {
        // A value that is not an EventPublisher fails the cast with ClassCastException. A null
        // stream makes checkNotNullFromProvides throw NullPointerException.
        return StreamFactory.provideStream(this.module, (EventPublisher) this.busProvider.get());
    }
}
