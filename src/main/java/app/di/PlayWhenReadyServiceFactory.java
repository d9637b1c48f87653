/*
 * Dagger factory for the PlayWhenReadyService, taken from CoreModule.provideDeviceInfoProvider
 * with no inputs.
 */
package app.di;

import app.playback.PlayWhenReadyService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayWhenReadyServiceFactory implements Factory {
    public final CoreModule module;

    public PlayWhenReadyServiceFactory(CoreModule module) {
        this.module = module;
    }

    public static PlayWhenReadyServiceFactory create(CoreModule module) {
        return new PlayWhenReadyServiceFactory(module);
    }

    /**
     * Calls provideDeviceInfoProvider to get this service; a null result throws, and get repeats
     * the call every time.
     */
    public static PlayWhenReadyService providePlayWhenReadyService(CoreModule module) {
        return (PlayWhenReadyService) Preconditions.checkNotNullFromProvides(module.provideDeviceInfoProvider());
    }

    @Override
    public PlayWhenReadyService get() {
        return providePlayWhenReadyService(this.module);
    }
}
