package app.di;

import app.audio.MuteService;

public final class MuteServiceFactory implements na0.d {
    public final CoreModule module;

    public MuteServiceFactory(CoreModule module) {
        this.module = module;
    }

    public static MuteServiceFactory create(CoreModule module) {
        return new MuteServiceFactory(module);
    }

    /**
     * Depends on the module only; if the module returns anything but a MuteService, the cast
     * throws.
     */
    public static MuteService provideMuteService(CoreModule module) {
        return (MuteService) na0.f.e(module.provideSettings());
    }

    @Override
    public MuteService get() {
        return provideMuteService(this.module);
    }
}
