/*
 * Supplies a Courier that SettingsFeatureModule.createCourier builds from a
 * DefaultFeatureContext.Builder and another Courier. get() resolves the builder first and the
 * input courier second, then passes both with the module to provideProcessor, which rejects a null
 * result.
 */
package app.di.factories;

import app.content.DefaultFeatureContext;
import courier.Courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProcessorFactory implements Factory {
    /**
     * Despite its name, this provides the Courier that createCourier receives as input, not the
     * one this factory returns.
     */
    public final Provider<Courier> listenerProvider;
    public final SettingsFeatureModule module;
    /**
     * Holds the builder provider, which the constructor takes before the courier provider.
     */
    public final Provider<DefaultFeatureContext.Builder> processorProvider;

    public ProcessorFactory(SettingsFeatureModule settingsFeatureModule, Provider<DefaultFeatureContext.Builder> provider, Provider<Courier> provider2) {
        this.module = settingsFeatureModule;
        this.processorProvider = provider;
        this.listenerProvider = provider2;
    }

    public static ProcessorFactory create(SettingsFeatureModule settingsFeatureModule, Provider<DefaultFeatureContext.Builder> provider, Provider<Courier> provider2) {
        return new ProcessorFactory(settingsFeatureModule, provider, provider2);
    }

    public static Courier provideProcessor(SettingsFeatureModule settingsFeatureModule, DefaultFeatureContext.Builder builder, Courier courier) {
        return (Courier) Preconditions.checkNotNullFromProvides(settingsFeatureModule.createCourier(builder, courier));
    }

    @Override
    public Courier get() {
        return provideProcessor(this.module, this.processorProvider.get(), this.listenerProvider.get());
    }
}
