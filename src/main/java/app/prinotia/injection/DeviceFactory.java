/*
 * Supplies a ScaffoldRenderer built by PrinoTiaDependenciesModule.createListFactory from a
 * ListFactoryConfiguration taken from the stored provider; the static provideDevice does the
 * module call and the null check, and get() only feeds it.
 */
package app.prinotia.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import cards.lists.ListFactoryConfiguration;
import cards.lists.ScaffoldRenderer;

public final class DeviceFactory implements Factory {
    /**
     * Asked again on every get(); its value must be a ListFactoryConfiguration or the cast fails.
     */
    public final Provider listFactoryConfigurationProvider;
    public final PrinoTiaDependenciesModule module;

    public DeviceFactory(PrinoTiaDependenciesModule prinoTiaDependenciesModule, Provider provider) {
        this.module = prinoTiaDependenciesModule;
        this.listFactoryConfigurationProvider = provider;
    }

    public static DeviceFactory create(PrinoTiaDependenciesModule prinoTiaDependenciesModule, Provider provider) {
        return new DeviceFactory(prinoTiaDependenciesModule, provider);
    }

    public static ScaffoldRenderer provideDevice(PrinoTiaDependenciesModule prinoTiaDependenciesModule, ListFactoryConfiguration listFactoryConfiguration) {
        // A null from createListFactory raises a NullPointerException here instead of being
        // returned.
        return (ScaffoldRenderer) Preconditions.checkNotNullFromProvides(prinoTiaDependenciesModule.createListFactory(listFactoryConfiguration));
    }

    @Override
    public ScaffoldRenderer get() {
        return provideDevice(this.module, (ListFactoryConfiguration) this.listFactoryConfigurationProvider.get());
    }
}
