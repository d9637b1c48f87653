package app.di6;

import dagger.internal.Provider;

import app.zalratia.ZalraTiaDependencies;

import inject.BindingFactory;
import inject.Checks;

/**
 * Binding for ActivityMviComponent, built from the module and the dependencies supplied by the
 * provider.
 */
public final class ServiceFactory implements BindingFactory {
    public final TeamAssemblyEvent module;
    public final Provider provider;

    public ServiceFactory(TeamAssemblyEvent module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ActivityMviComponent provide(TeamAssemblyEvent instance, ZalraTiaDependencies dependencies) {
        return (ActivityMviComponent) Checks.requireProvided(instance.createComponent(dependencies));
    }

    public static ServiceFactory create(TeamAssemblyEvent module, Provider provider) {
        return new ServiceFactory(module, provider);
    }

    @Override
    public ActivityMviComponent get() {
        // The provider is queried on every get, and its result is cast to
        // ZalraTiaDependencies.
        return provide(this.module, (ZalraTiaDependencies) this.provider.get());
    }
}
