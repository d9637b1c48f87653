/*
 * Creates a CreatorComponent by passing a CreatorComponent.Factory from its provider to the
 * module's createCreatorComponent. The static provideRequest makes the call and does the null
 * check.
 */
package app.di;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RequestProviderFactory implements Factory<CreatorComponent> {

    public final AppModule module;
    public final Provider<CreatorComponent.Factory> provider;

    public RequestProviderFactory(AppModule module, Provider<CreatorComponent.Factory> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RequestProviderFactory create(AppModule module, Provider<CreatorComponent.Factory> provider) {
        return new RequestProviderFactory(module, provider);
    }

    public static CreatorComponent provideRequest(AppModule module, CreatorComponent.Factory factory) {
        return Preconditions.checkNotNull(module.createCreatorComponent(factory));
    }

    @Override
    public CreatorComponent get() {
        // The factory provider is asked on every call, not once at construction.
        return provideRequest(module, provider.get());
    }
}
