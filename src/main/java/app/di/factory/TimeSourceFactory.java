/*
 * Supplies the MediaPlayerContext that DmpPlayerModule.createMediaPlayerBuilderContext builds from
 * the Application. That is the type the clockProvider fields of PlayerFactory, SessionCacheFactory
 * and SessionManagerFactory yield.
 */
package app.di.factory;

import android.app.Application;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ak.MediaPlayerContext;

public final class TimeSourceFactory implements Factory<MediaPlayerContext> {
    public final DmpPlayerModule module;
    public final Provider<Application> applicationProvider;

    public TimeSourceFactory(
            final DmpPlayerModule module,
            final Provider<Application> applicationProvider
    ) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }
    
    /**
     * Resolves the Application on each call and holds no MediaPlayerContext between calls.
     */
    @Override
    public MediaPlayerContext get() {
        return provideTimeSource(module, applicationProvider.get());
    }
    
    public static TimeSourceFactory create(final DmpPlayerModule module,
    final Provider<Application> applicationProvider) {
        return new TimeSourceFactory(module, applicationProvider);
    }
    
    /**
     * Throws NullPointerException via checkNotNullFromProvides if the module returns null.
     */
    public static MediaPlayerContext provideTimeSource(final DmpPlayerModule instance,
    final Application application) {
        return Preconditions.checkNotNullFromProvides(instance.createMediaPlayerBuilderContext(application));
    }
}
