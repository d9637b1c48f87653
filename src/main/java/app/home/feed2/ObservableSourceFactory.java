/*
 * Produces the Observable that the layout module's provideScrollToTopEvents builds from a
 * HomeSubcomponent and LayoutArguments. get() reads both providers on every call and passes them,
 * with the stored module, to the static provideObservableSource. That method returns the stream
 * only if it is non-null.
 */
package app.home.feed2;

import homefeed.HomeFeedLayoutDependenciesModule;
import dagger.internal.Provider;

import app.zalratia.LayoutArguments;

import app.di3.HomeSubcomponent;

import io.reactivex.Observable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObservableSourceFactory implements Factory {

    public final HomeFeedLayoutDependenciesModule module;
    public final Provider<HomeSubcomponent> firstProvider;
    public final Provider<LayoutArguments> secondProvider;

    public ObservableSourceFactory(HomeFeedLayoutDependenciesModule module,
            Provider<HomeSubcomponent> firstProvider,
            Provider<LayoutArguments> secondProvider) {
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static ObservableSourceFactory create(HomeFeedLayoutDependenciesModule module,
            Provider<HomeSubcomponent> firstProvider,
            Provider<LayoutArguments> secondProvider) {
        return new ObservableSourceFactory(module, firstProvider, secondProvider);
    }

    /**
     * The inputs go to provideScrollToTopEvents in this order: HomeSubcomponent first, LayoutArguments
     * second.
     */
    public static Observable provideObservableSource(HomeFeedLayoutDependenciesModule module, HomeSubcomponent first,
            LayoutArguments second) {
        Observable source = module.provideScrollToTopEvents(first, second);
        // No cast is applied here; the raw Observable passes through checkNotNullFromProvides
        // unchanged, and a null throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(source);
    }

    /**
     * HomeSubcomponent is read before LayoutArguments. This class caches nothing, so every call
     * asks the module for the stream again.
     */
    @Override
    public Observable get() {
        HomeFeedLayoutDependenciesModule module = this.module;
        HomeSubcomponent first = this.firstProvider.get();
        LayoutArguments second = this.secondProvider.get();
        return ObservableSourceFactory.provideObservableSource(module, first, second);
    }
}
