/*
 * Dagger factory that builds the StartupInitializer through AppModule from a LifecycleScope, which
 * it pulls from its provider on each get.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.lifecycle.LifecycleScope;
import app.startup.StartupInitializer;

public final class StartupInitializerFactory implements Factory {
    public final AppModule module;
    public final Provider provider;

    public StartupInitializerFactory(AppModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static StartupInitializerFactory create(AppModule module, Provider provider) {
        return new StartupInitializerFactory(module, provider);
    }

    /**
     * The scope is handed straight to the module; a null initializer throws, and each get call
     * invokes the module again.
     */
    public static StartupInitializer provideStartupInitializer(AppModule module, LifecycleScope lifecycleScope) {
        return (StartupInitializer) Preconditions.checkNotNullFromProvides(module.provideStartupInitializer(lifecycleScope));
    }

    @Override
    public StartupInitializer get() {
        return provideStartupInitializer(this.module, (LifecycleScope) this.provider.get());
    }
}
