/*
 * Dagger factory that hands out the MuteService produced by CoreModule.provideSettings, which
 * takes no inputs.
 */
package app.di;

import app.audio.MuteService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MuteServiceFactory implements Factory {
    public final CoreModule module;

    public MuteServiceFactory(CoreModule module) {
        this.module = module;
    }

    public static MuteServiceFactory create(CoreModule module) {
        return new MuteServiceFactory(module);
    }

    /**
     * Calls provideSettings to get the MuteService; a null result throws instead of being
     * injected.
     */
    public static MuteService provideMuteService(CoreModule module) {
        return (MuteService) Preconditions.checkNotNullFromProvides(module.provideSettings());
    }

    @Override
    public MuteService get() {
        return provideMuteService(this.module);
    }
}
