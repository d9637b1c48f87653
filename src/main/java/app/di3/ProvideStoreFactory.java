/*
 * Supplies a SharedBaseComponent by taking a HomeSubcomponent from its provider and passing it to
 * HomeSubcomponentModule.asHomeComponent. Its input is the type ProvideStateFactory returns.
 */
package app.di3;

import app.di5.SharedBaseComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideStoreFactory implements Factory<SharedBaseComponent> {
    public final HomeSubcomponentModule module;

    public final Provider<HomeSubcomponent> requestProvider;

    public ProvideStoreFactory(HomeSubcomponentModule module,
          Provider<HomeSubcomponent> requestProvider) {
        this.module = module;
        this.requestProvider = requestProvider;
    }

    @Override
    public SharedBaseComponent get() {
        // The HomeSubcomponent is fetched on each call, and this factory caches nothing itself.
        return provideStore(module, requestProvider.get());
    }

    public static ProvideStoreFactory create(HomeSubcomponentModule module,
          Provider<HomeSubcomponent> requestProvider) {
        return new ProvideStoreFactory(module, requestProvider);
    }

    public static SharedBaseComponent provideStore(HomeSubcomponentModule instance,
          HomeSubcomponent request) {
        // A null result from asHomeComponent becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.asHomeComponent(request));
    }
}
