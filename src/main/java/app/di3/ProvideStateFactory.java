/*
 * Supplies a HomeSubcomponent by resolving a HomeSubcomponentBuilder and a HomeDependencies and
 * handing both to HomeSubcomponentModule.buildHomeSubcomponent. The HomeDependencies input is the
 * type ProvideRepositoryFactory returns. The HomeSubcomponent output is the input
 * ProvideStoreFactory converts.
 */
package app.di3;

import app.di5.HomeDependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideStateFactory implements Factory<HomeSubcomponent> {
    public final HomeSubcomponentModule module;

    public final Provider<HomeSubcomponent.HomeSubcomponentBuilder> builderProvider;

    public final Provider<HomeDependencies> optionsProvider;

    public ProvideStateFactory(HomeSubcomponentModule module,
          Provider<HomeSubcomponent.HomeSubcomponentBuilder> builderProvider,
          Provider<HomeDependencies> optionsProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.optionsProvider = optionsProvider;
    }

    @Override
    public HomeSubcomponent get() {
        // The builder and dependencies are requested from their providers on each call. Whether
        // one HomeSubcomponent is shared therefore depends on the providers passed in, not on this
        // class.
        return provideState(module, builderProvider.get(), optionsProvider.get());
    }

    public static ProvideStateFactory create(HomeSubcomponentModule module,
          Provider<HomeSubcomponent.HomeSubcomponentBuilder> builderProvider,
          Provider<HomeDependencies> optionsProvider) {
        return new ProvideStateFactory(module, builderProvider, optionsProvider);
    }

    public static HomeSubcomponent provideState(HomeSubcomponentModule instance,
          HomeSubcomponent.HomeSubcomponentBuilder builder, HomeDependencies options) {
        // A null result from buildHomeSubcomponent becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.buildHomeSubcomponent(builder, options));
    }
}
