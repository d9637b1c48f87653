/*
 * Dagger factory that turns a ComposeDesignSystem.Builder, pulled from a provider on each get,
 * into a ComposeDesignSystem through AppModule.
 */
package app.di;

import app.compose.ComposeDesignSystem;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ComposeDesignSystemFactory implements Factory {
    public final AppModule module;
    public final Provider provider;

    public ComposeDesignSystemFactory(AppModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ComposeDesignSystemFactory create(AppModule module, Provider provider) {
        return new ComposeDesignSystemFactory(module, provider);
    }

    /**
     * The module receives the builder and returns the built system; a null result throws instead
     * of being injected.
     */
    public static ComposeDesignSystem provideComposeDesignSystem(AppModule module, ComposeDesignSystem.Builder builder) {
        return (ComposeDesignSystem) Preconditions.checkNotNullFromProvides(module.provideComposeDesignSystem(builder));
    }

    @Override
    public ComposeDesignSystem get() {
        return provideComposeDesignSystem(this.module, (ComposeDesignSystem.Builder) this.provider.get());
    }
}
