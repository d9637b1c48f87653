/*
 * Builds the PlaybackSessionFactory by feeding six provided values into
 * DmpPlayerModule.createDmpRustMediaPlayerFactory. get() resolves each provider once per call,
 * left to right in field order, and hands the values to the static providePlayerConfig. There, a
 * null result throws NullPointerException. The ConvivaTracking and Boolean inputs match the types
 * that PlayerFactory and FeatureFlagFactory produce.
 */
package app.di.factory;

import android.app.Application;

import playbackservice.PlaybackServiceManager;

import com.evtetec.dmp.AuthorizationData;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import conviva.ConvivaTracking;

import helpers.StringHelper;

import app.playback3.PlaybackSessionFactory;

public final class PlayerConfigFactory implements Factory<PlaybackSessionFactory> {
    public final DmpPlayerModule module;
    public final Provider<Application> applicationProvider;
    /**
     * Yields the PlaybackServiceManager that is passed as applicationInfoSource.
     */
    public final Provider<PlaybackServiceManager> paramsProvider;
    public final Provider<AuthorizationData> authProvider;
    /**
     * Yields the StringHelper that is passed as sessionParams.
     */
    public final Provider<StringHelper> clockProvider;
    /**
     * Yields the ConvivaTracking, which is passed on unchanged.
     */
    public final Provider<ConvivaTracking> eventsProvider;
    /**
     * Yields a boxed Boolean; passing it to providePlayerConfig's boolean parameter unboxes it, so
     * a null from this provider throws NullPointerException inside get().
     */
    public final Provider<Boolean> flagProvider;

    public PlayerConfigFactory(
            final DmpPlayerModule module,
            final Provider<Application> applicationProvider,
            final Provider<PlaybackServiceManager> paramsProvider,
            final Provider<AuthorizationData> authProvider,
            final Provider<StringHelper> clockProvider,
            final Provider<ConvivaTracking> eventsProvider,
            final Provider<Boolean> flagProvider
    ) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.paramsProvider = paramsProvider;
        this.authProvider = authProvider;
        this.clockProvider = clockProvider;
        this.eventsProvider = eventsProvider;
        this.flagProvider = flagProvider;
    }
    
    @Override
    public PlaybackSessionFactory get() {
        // Arguments follow providePlayerConfig's parameter order, and the providers are read left
        // to right, the Application first and the Boolean last.
        return providePlayerConfig(module, applicationProvider.get(), paramsProvider.get(), authProvider.get(), clockProvider.get(), eventsProvider.get(), flagProvider.get());
    }
    
    public static PlayerConfigFactory create(final DmpPlayerModule module,
    final Provider<Application> applicationProvider,
    final Provider<PlaybackServiceManager> paramsProvider,
    final Provider<AuthorizationData> authProvider,
    final Provider<StringHelper> clockProvider,
    final Provider<ConvivaTracking> eventsProvider,
    final Provider<Boolean> flagProvider) {
        return new PlayerConfigFactory(module, applicationProvider, paramsProvider, authProvider, clockProvider, eventsProvider, flagProvider);
    }
    
    /**
     * Parameters keep createDmpRustMediaPlayerFactory's order exactly; the module result is then
     * checked by checkNotNullFromProvides, which throws NullPointerException on null.
     */
    public static PlaybackSessionFactory providePlayerConfig(final DmpPlayerModule instance,
    final Application application, final PlaybackServiceManager applicationInfoSource,
    final AuthorizationData auth,
    final StringHelper sessionParams, final ConvivaTracking convivaTracking,
    final boolean isDmpExoEnabled) {
        return Preconditions.checkNotNullFromProvides(instance.createDmpRustMediaPlayerFactory(application, applicationInfoSource, auth, sessionParams, convivaTracking, isDmpExoEnabled));
    }
}
