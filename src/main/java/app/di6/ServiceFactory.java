/*
 * Builds an ActivityMviComponent by calling the TeamAssemblyEvent module's createComponent with
 * dependencies taken from a stored Provider; get binds the stored fields to the static provide
 * method.
 */
package app.di6;

import dagger.internal.Provider;

import app.zalratia.ZalraTiaDependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory {
    public final TeamAssemblyEvent module;
    public final Provider provider;

    public ServiceFactory(TeamAssemblyEvent module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ActivityMviComponent provide(TeamAssemblyEvent instance, ZalraTiaDependencies dependencies) {
        // checkNotNullFromProvides throws if createComponent returns null, so a null component
        // never reaches callers.
        return (ActivityMviComponent) Preconditions.checkNotNullFromProvides(instance.createComponent(dependencies));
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
