package app.di.factory;

import na0.d;
import na0.f;

import skin.PipSkinProvider;

/**
 * Backed by devicePipSkinProvider(). The module is the only input, so each get() makes exactly one
 * module call.
 */
public final class DeviceFactory implements d<PipSkinProvider> {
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
    
    public static PipSkinProvider provideDevice(final CoreModule instance) {
        return f.e(instance.devicePipSkinProvider());
    }
}
