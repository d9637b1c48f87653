/*
 * Produces a CourierRepository from a raw Set and a MediaPlayerContext via
 * DmpPlayerModule.createCourierRepository. get() resolves both providers per call and delegates to
 * the static provideSessionCache, which throws NullPointerException on a null result.
 */
package app.di.factory;

import ak.MediaPlayerContext;

import app.playback.CourierRepository;

import dagger.internal.Provider;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionCacheFactory implements Factory<CourierRepository> {
    public final DmpPlayerModule module;
    /**
     * Raw Set, so the compiler checks no element type on this path; SessionComponent's keys() is
     * typed as Set<TelxSession>.
     */
    public final Provider<Set> keysProvider;
    /**
     * Yields the MediaPlayerContext, the type TimeSourceFactory supplies, passed as
     * createCourierRepository's second argument.
     */
    public final Provider<MediaPlayerContext> clockProvider;

    public SessionCacheFactory(
            final DmpPlayerModule module,
            final Provider<Set> keysProvider,
            final Provider<MediaPlayerContext> clockProvider
    ) {
        this.module = module;
        this.keysProvider = keysProvider;
        this.clockProvider = clockProvider;
    }
    
    @Override
    public CourierRepository get() {
        return provideSessionCache(module, keysProvider.get(), clockProvider.get());
    }
    
    public static SessionCacheFactory create(final DmpPlayerModule module,
    final Provider<Set> keysProvider,
    final Provider<MediaPlayerContext> clockProvider) {
        return new SessionCacheFactory(module, keysProvider, clockProvider);
    }
    
    public static CourierRepository provideSessionCache(final DmpPlayerModule instance,
    final Set set, final MediaPlayerContext clock) {
        return Preconditions.checkNotNullFromProvides(instance.createCourierRepository(set, clock));
    }
}
