/*
 * Dagger factory that builds a ScrollStateProvider through
 * ScrollStateModule.createScrollStateProvider from a Guava Optional drawn from a provider.
 */
package app.di;

import com.google.common.base.Optional;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.scroll.ScrollStateProvider;

public final class ScrollStateProviderFactory implements Factory {
    public final ScrollStateModule module;
    public final Provider provider;

    public ScrollStateProviderFactory(ScrollStateModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ScrollStateProviderFactory create(ScrollStateModule module, Provider provider) {
        return new ScrollStateProviderFactory(module, provider);
    }

    /**
     * The Optional may be absent, and the module decides what an empty one means; a null provider
     * result is passed to the module as it is.
     */
    public static ScrollStateProvider provideScrollStateProvider(ScrollStateModule module, Optional optional) {
        return (ScrollStateProvider) Preconditions.checkNotNullFromProvides(module.createScrollStateProvider(optional));
    }

    @Override
    public ScrollStateProvider get() {
        return provideScrollStateProvider(this.module, (Optional) this.provider.get());
    }
}
