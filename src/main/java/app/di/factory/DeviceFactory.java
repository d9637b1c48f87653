/*
 * Supplies the skin.PipSkinProvider returned by CoreModule.devicePipSkinProvider(). AccountFactory
 * and SettingsFactory yield the same type, so the module method called here is what sets this
 * factory apart.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import skin.PipSkinProvider;

public final class DeviceFactory implements Factory<PipSkinProvider> {
    public final CoreModule module;

    public DeviceFactory(final CoreModule module) {
        this.module = module;
    }
    
    @Override
    public PipSkinProvider get() {
        return provideDevice(module);
    }
    
    public static DeviceFactory create(final CoreModule module) {
        return new DeviceFactory(module);
    }
    
    /**
     * Throws NullPointerException via checkNotNullFromProvides if the module returns null.
     */
    public static PipSkinProvider provideDevice(final CoreModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.devicePipSkinProvider());
    }
}
