/*
 * Supplies an ImageSource by resolving a ComponentScope from its provider and passing it to
 * ServiceStatusModule.provideStatusSource.
 */
package app.di3;

import app.di.ComponentScope;

import app.feed2.ImageSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideImageFactory implements Factory<ImageSource> {
    public final ServiceStatusModule module;

    public final Provider<ComponentScope> tokenProvider;

    public ProvideImageFactory(ServiceStatusModule module,
          Provider<ComponentScope> tokenProvider) {
        this.module = module;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public ImageSource get() {
        // Each get() resolves the ComponentScope again and asks the module for a result. This
        // class keeps no copy of that result.
        return provideImage(module, tokenProvider.get());
    }

    public static ProvideImageFactory create(ServiceStatusModule module,
          Provider<ComponentScope> tokenProvider) {
        return new ProvideImageFactory(module, tokenProvider);
    }

    public static ImageSource provideImage(ServiceStatusModule instance,
          ComponentScope token) {
        // A null ImageSource from the module is reported as a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideStatusSource(token));
    }
}
