/*
 * Builds an AppSessionComponent from a builder and a Boolean switch through the module's
 * createAppSessionComponent; get() fetches both from their providers on every call.
 */
package app.di;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReaderProviderFactory implements Factory<AppSessionComponent> {

    public final AppModule module;
    public final Provider<AppSessionComponent.AppSessionComponentBuilder> provider;
    /**
     * The Boolean is unboxed when passed to provideReader, so a null from this provider throws
     * NullPointerException before the module runs.
     */
    public final Provider<Boolean> provider1;

    public ReaderProviderFactory(
            AppModule module,
            Provider<AppSessionComponent.AppSessionComponentBuilder> provider,
            Provider<Boolean> provider1
    ) {
        this.module = module;
        this.provider = provider;
        this.provider1 = provider1;
    }

    public static ReaderProviderFactory create(
            AppModule module,
            Provider<AppSessionComponent.AppSessionComponentBuilder> provider,
            Provider<Boolean> provider1) {
        return new ReaderProviderFactory(module, provider, provider1);
    }

    public static AppSessionComponent provideReader(AppModule module, AppSessionComponent.AppSessionComponentBuilder builder, boolean enable) {
        // A null component from the module also throws NullPointerException.
        return Preconditions.checkNotNull(module.createAppSessionComponent(builder, enable));

    }

    @Override
    public AppSessionComponent get() {
        return provideReader(module, provider.get(), provider1.get());
    }
}
