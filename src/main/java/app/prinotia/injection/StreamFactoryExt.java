/*
 * get() reads the two providers, casts their values to ActivityMviComponent and PrinoTiaArguments,
 * and passes them with the module to provideStream, which calls
 * ScrollablePrinoTiaModule.observeComponent and throws a NullPointerException if that returns
 * null.
 */
package app.prinotia.injection;

import prinotia.PrinoTiaArguments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

import app.di6.ActivityMviComponent;

/**
 * Counterpart of StreamFactory for ScrollablePrinoTiaModule. The provider order, MVI
 * component then arguments, is the same in both.
 */
public final class StreamFactoryExt implements Factory {
    public final Provider activityMviComponentProvider;
    public final Provider prinoTiaArgumentsProvider;
    /**
     * The scrollable module whose observeComponent builds the stream; it is held for the factory's
     * lifetime and used on every call.
     */
    public final ScrollablePrinoTiaModule module;

    public StreamFactoryExt(ScrollablePrinoTiaModule scrollablePrinoTiaModule, Provider provider, Provider provider2) {
        this.module = scrollablePrinoTiaModule;
        this.activityMviComponentProvider = provider;
        this.prinoTiaArgumentsProvider = provider2;
    }

    public static StreamFactoryExt create(ScrollablePrinoTiaModule scrollablePrinoTiaModule, Provider provider, Provider provider2) {
        return new StreamFactoryExt(scrollablePrinoTiaModule, provider, provider2);
    }

    public static Observable provideStream(ScrollablePrinoTiaModule scrollablePrinoTiaModule, ActivityMviComponent activityMviComponent, PrinoTiaArguments prinoTiaArguments) {
        return (Observable) Preconditions.checkNotNullFromProvides(scrollablePrinoTiaModule.observeComponent(activityMviComponent, prinoTiaArguments));
    }

    /**
     * Each call repeats both provider calls and the module call; the stream is cast only to the
     * raw Observable type.
     */
    @Override
    public Observable get() {
        return provideStream(this.module, (ActivityMviComponent) this.activityMviComponentProvider.get(), (PrinoTiaArguments) this.prinoTiaArgumentsProvider.get());
    }
}
