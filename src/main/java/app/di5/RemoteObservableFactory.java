/*
 * Supplies the Observable that HomeModule.selectTabEvents derives from an EventPublisher. get()
 * resolves the publisher from remoteBus and calls the static provideObservable, so the module is
 * asked again on every call.
 */
package app.di5;

import app.events4.EventPublisher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

public final class RemoteObservableFactory implements Factory {
    public final HomeModule module;
    /**
     * Must yield an EventPublisher.
     */
    public final Provider remoteBus;

    public RemoteObservableFactory(HomeModule module, Provider remoteBus) {
        this.module = module;
        this.remoteBus = remoteBus;
    }

    public static RemoteObservableFactory create(HomeModule module, Provider remoteBus) {
        return new RemoteObservableFactory(module, remoteBus);
    }

    /**
     * Returns module.selectTabEvents(bus) after checkNotNullFromProvides. StreamFactory takes the same
     * EventPublisher type but calls tabNameEvents instead.
     */
    public static Observable provideObservable(HomeModule module, EventPublisher bus) {
        final Observable observable = module.selectTabEvents(bus);
        return (Observable) Preconditions.checkNotNullFromProvides(observable);
    }

    public Observable get() {
        // A value that is not an EventPublisher fails the cast. A null Observable makes
        // checkNotNullFromProvides throw NullPointerException.
        return RemoteObservableFactory.provideObservable(this.module, (EventPublisher) this.remoteBus.get());
    }
}
