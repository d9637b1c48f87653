/*
 * Builds a TransformingPlaybackListener through DmpPlayerModule.createAnalyticsTracker from a
 * CourierRepository, a raw key Set, a TelemetrySubcomponent and a MediaPlayerContext. get()
 * resolves the four providers once per call, left to right, and forwards them to the static
 * provideSessionManager. There, a null from the module throws NullPointerException. The
 * CourierRepository input is the type SessionCacheFactory outputs, and that factory also takes a
 * Set and a MediaPlayerContext.
 */
package app.di.factory;

import ak.MediaPlayerContext;

import app.di.TelemetrySubcomponent;

import app.playback.CourierRepository;

import dagger.internal.Provider;

import app.playback.events.TransformingPlaybackListener;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionManagerFactory implements Factory<TransformingPlaybackListener> {
    public final DmpPlayerModule module;
    /**
     * Yields the CourierRepository passed as the first module argument.
     */
    public final Provider<CourierRepository> sessionParamsProvider;
    /**
     * Raw Set, so no element type is checked on this path before it reaches
     * createAnalyticsTracker.
     */
    public final Provider<Set> keysProvider;
    /**
     * Yields the TelemetrySubcomponent passed as sessionConfig, the same type PlayerFactory takes
     * from its keysProvider.
     */
    public final Provider<TelemetrySubcomponent> configProvider;
    public final Provider<MediaPlayerContext> clockProvider;

    public SessionManagerFactory(
            final DmpPlayerModule module,
            final Provider<CourierRepository> sessionParamsProvider,
            final Provider<Set> keysProvider,
            final Provider<TelemetrySubcomponent> configProvider,
            final Provider<MediaPlayerContext> clockProvider
    ) {
        this.module = module;
        this.sessionParamsProvider = sessionParamsProvider;
        this.keysProvider = keysProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }
    
    @Override
    public TransformingPlaybackListener get() {
        return provideSessionManager(module, sessionParamsProvider.get(), keysProvider.get(), configProvider.get(), clockProvider.get());
    }
    
    public static SessionManagerFactory create(final DmpPlayerModule module,
    final Provider<CourierRepository> sessionParamsProvider,
    final Provider<Set> keysProvider,
    final Provider<TelemetrySubcomponent> configProvider,
    final Provider<MediaPlayerContext> clockProvider) {
        return new SessionManagerFactory(module, sessionParamsProvider, keysProvider, configProvider, clockProvider);
    }
    
    public static TransformingPlaybackListener provideSessionManager(final DmpPlayerModule instance,
    final CourierRepository courierRepository,
    final Set keys,
    final TelemetrySubcomponent sessionConfig,
    final MediaPlayerContext mediaPlayerContext) {
        return Preconditions.checkNotNullFromProvides(instance.createAnalyticsTracker(courierRepository, keys, sessionConfig, mediaPlayerContext));
    }
}
