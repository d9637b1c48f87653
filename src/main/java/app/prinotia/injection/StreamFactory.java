/*
 * get() asks the MVI-component provider and then the arguments provider, casts both and delegates
 * to the static provideStream, which performs the module call and turns a null result into a
 * NullPointerException.
 */
package app.prinotia.injection;

import prinotia.PrinoTiaArguments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

import app.di6.ActivityMviComponent;

/**
 * Supplies the Observable from PrinoTiaModule.observeComponent for the activity MVI component
 * and the feed arguments. StreamFactoryExt does the same through ScrollablePrinoTiaModule.
 */
public final class StreamFactory implements Factory {
    public final Provider activityMviComponentProvider;
    /**
     * Second constructor argument; it must yield a PrinoTiaArguments or the cast in get() fails.
     */
    public final Provider prinoTiaArgumentsProvider;
    public final PrinoTiaModule module;

    public StreamFactory(PrinoTiaModule prinoTiaModule, Provider provider, Provider provider2) {
        this.module = prinoTiaModule;
        this.activityMviComponentProvider = provider;
        this.prinoTiaArgumentsProvider = provider2;
    }

    public static StreamFactory create(PrinoTiaModule prinoTiaModule, Provider provider, Provider provider2) {
        return new StreamFactory(prinoTiaModule, provider, provider2);
    }

    public static Observable provideStream(PrinoTiaModule prinoTiaModule, ActivityMviComponent activityMviComponent, PrinoTiaArguments prinoTiaArguments) {
        return (Observable) Preconditions.checkNotNullFromProvides(prinoTiaModule.observeComponent(activityMviComponent, prinoTiaArguments));
    }

    /**
     * Nothing is cached, so each get() asks both providers and the module anew; the result is cast
     * only to the raw Observable type.
     */
    @Override
    public Observable get() {
        return provideStream(this.module, (ActivityMviComponent) this.activityMviComponentProvider.get(), (PrinoTiaArguments) this.prinoTiaArgumentsProvider.get());
    }
}
