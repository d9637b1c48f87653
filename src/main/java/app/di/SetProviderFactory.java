/*
 * Supplies the raw Set that the attributes module's provideFeatureServices returns for the service
 * subcomponent; get() fetches the subcomponent on every call.
 */
package app.di;

import dagger.internal.Provider;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The Set is raw, so the type of its elements is not checked at compile time.
 */
public final class SetProviderFactory implements Factory<Set> {

    public final ApplicationAttributesModule module;
    public final Provider<ServiceSubcomponent> provider;

    public SetProviderFactory(ApplicationAttributesModule module, Provider<ServiceSubcomponent> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SetProviderFactory create(ApplicationAttributesModule module, Provider<ServiceSubcomponent> provider) {
        return new SetProviderFactory(module, provider);
    }

    public static Set provideSet(ApplicationAttributesModule module, ServiceSubcomponent compScope) {
        // A null set from the module throws NullPointerException.
        return Preconditions.checkNotNull(module.provideFeatureServices(compScope));
    }

    @Override
    public Set get() {
        return provideSet(module, provider.get());
    }
}
