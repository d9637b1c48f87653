/*
 * Assembles a ConvivaTracking from seven provided values through
 * DmpPlayerModule.createConvivaTracking. get() resolves every provider once per call, in field
 * order, and passes the values with the module to the static providePlayer. A null tracker there
 * throws NullPointerException. Its output is the type PlayerConfigFactory consumes through its
 * ConvivaTracking provider, and its builder input is the type BuilderBinder.bindBuilder returns.
 */
package app.di.factory;

import ak.MediaPlayerContext;

import helpers.StringHelper;

import app.di.ServiceSubcomponent;
import app.di.TelemetrySubcomponent;

import app.content.DefaultFeatureContext;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dss.TeamAssemblyEvent;

import conviva.ConvivaTracking;

import device.DeviceInfo;

public final class PlayerFactory implements Factory<ConvivaTracking> {
    public final DmpPlayerModule module;
    /**
     * Go by each field's type parameter, not its name. clockProvider gives the MediaPlayerContext,
     * keysProvider the TelemetrySubcomponent, and pushProvider a TeamAssemblyEvent.
     */
    public final Provider<StringHelper> sessionProvider;
    /**
     * Yields the ServiceSubcomponent, the same type that ConvivaParamsFactory and
     * FeatureFlagFactory take.
     */
    public final Provider<ServiceSubcomponent> authProvider;
    public final Provider<MediaPlayerContext> clockProvider;
    public final Provider<TelemetrySubcomponent> keysProvider;
    public final Provider<TeamAssemblyEvent> pushProvider;
    /**
     * Yields the DeviceInfo passed through as the deviceInfo argument.
     */
    public final Provider<DeviceInfo> deviceInfoProvider;
    /**
     * Yields the DefaultFeatureContext.Builder handed to createConvivaTracking; this class keeps
     * no builder between calls.
     */
    public final Provider<DefaultFeatureContext.Builder> builderProvider;

    public PlayerFactory(
            final DmpPlayerModule module,
            final Provider<StringHelper> sessionProvider,
            final Provider<ServiceSubcomponent> authProvider,
            final Provider<MediaPlayerContext> clockProvider,
            final Provider<TelemetrySubcomponent> keysProvider,
            final Provider<TeamAssemblyEvent> pushProvider,
            final Provider<DeviceInfo> deviceInfoProvider,
            final Provider<DefaultFeatureContext.Builder> builderProvider
    ) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.authProvider = authProvider;
        this.clockProvider = clockProvider;
        this.keysProvider = keysProvider;
        this.pushProvider = pushProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.builderProvider = builderProvider;
    }
    
    @Override
    public ConvivaTracking get() {
        // In providePlayer, the TelemetrySubcomponent from keysProvider binds to sessionConfig and
        // the TeamAssemblyEvent from pushProvider binds to userHandler.
        return providePlayer(module, sessionProvider.get(), authProvider.get(), clockProvider.get(), keysProvider.get(), pushProvider.get(), deviceInfoProvider.get(), builderProvider.get());
    }
    
    public static PlayerFactory create(final DmpPlayerModule module,
    final Provider<StringHelper> sessionProvider,
    final Provider<ServiceSubcomponent> authProvider,
    final Provider<MediaPlayerContext> clockProvider,
    final Provider<TelemetrySubcomponent> keysProvider,
    final Provider<TeamAssemblyEvent> pushProvider,
    final Provider<DeviceInfo> deviceInfoProvider,
    final Provider<DefaultFeatureContext.Builder> builderProvider) {
        return new PlayerFactory(module, sessionProvider, authProvider, clockProvider, keysProvider, pushProvider, deviceInfoProvider, builderProvider);
    }
    
    /**
     * The parameter mediaPlayerContext receives what clockProvider yields. All seven values reach
     * createConvivaTracking in this same order.
     */
    public static ConvivaTracking providePlayer(final DmpPlayerModule instance,
    final StringHelper stringHelper, final ServiceSubcomponent serviceSubcomponent,
    final MediaPlayerContext mediaPlayerContext, final TelemetrySubcomponent sessionConfig,
    final TeamAssemblyEvent userHandler,
    final DeviceInfo deviceInfo,
    final DefaultFeatureContext.Builder builder) {
        return Preconditions.checkNotNullFromProvides(instance.createConvivaTracking(stringHelper, serviceSubcomponent, mediaPlayerContext, sessionConfig, userHandler, deviceInfo, builder));
    }
}
