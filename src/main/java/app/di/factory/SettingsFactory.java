/*
 * Supplies the skin.PipSkinProvider from CoreModule.settingsPipSkinProvider(). It shares its type
 * with AccountFactory and DeviceFactory and differs only in the module method it calls.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import skin.PipSkinProvider;

public final class SettingsFactory implements Factory<PipSkinProvider> {
    public final CoreModule module;

    public SettingsFactory(final CoreModule module) {
        this.module = module;
    }
    
    @Override
    public PipSkinProvider get() {
        return provideSettings(module);
    }
    
    public static SettingsFactory create(final CoreModule module) {
        return new SettingsFactory(module);
    }
    
    /**
     * A null return throws NullPointerException via checkNotNullFromProvides.
     */
    public static PipSkinProvider provideSettings(final CoreModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.settingsPipSkinProvider());
    }
}
