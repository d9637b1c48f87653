/*
 * Produces a SessionComponent by passing the service subcomponent, a SessionComponent.Builder and
 * the telemetry subcomponent to MediaPlayerModule.createMediaPlayerSubcomponent. get() resolves
 * the three providers in that order on each call. The static provideSubcomponent does the same for
 * values already in hand and null-checks the result.
 */
package app.di.factory;

import app.di.ServiceSubcomponent;
import app.di.TelemetrySubcomponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MediaPlayerModule_CreateMediaPlayerSubcomponentFactory implements Factory<SessionComponent> {
  public final MediaPlayerModule module;

  /**
   * Yields the ServiceSubcomponent itself, passed to the module as serviceComponent.
   */
  public final Provider<ServiceSubcomponent> getBuilderProvider;

  public final Provider<SessionComponent.Builder> builderProvider;

  /**
   * Yields a TelemetrySubcomponent, passed as the module's telemetrySubcomponentBuilder argument.
   */
  public final Provider<TelemetrySubcomponent> telemetrySubcomponentBuilderProvider;

  public MediaPlayerModule_CreateMediaPlayerSubcomponentFactory(MediaPlayerModule module,
      Provider<ServiceSubcomponent> getBuilderProvider,
      Provider<SessionComponent.Builder> builderProvider,
      Provider<TelemetrySubcomponent> telemetrySubcomponentBuilderProvider) {
    this.module = module;
    this.getBuilderProvider = getBuilderProvider;
    this.builderProvider = builderProvider;
    this.telemetrySubcomponentBuilderProvider = telemetrySubcomponentBuilderProvider;
  }

  @Override
  public SessionComponent get() {
    // The builder is fetched fresh on each call, so each SessionComponent is made from whatever
    // builder the provider returns at that moment.
    return provideSubcomponent(module, getBuilderProvider.get(), builderProvider.get(), telemetrySubcomponentBuilderProvider.get());
  }

  public static MediaPlayerModule_CreateMediaPlayerSubcomponentFactory create(MediaPlayerModule module,
      Provider<ServiceSubcomponent> getBuilderProvider,
      Provider<SessionComponent.Builder> builderProvider,
      Provider<TelemetrySubcomponent> telemetrySubcomponentBuilderProvider) {
    return new MediaPlayerModule_CreateMediaPlayerSubcomponentFactory(module, getBuilderProvider, builderProvider, telemetrySubcomponentBuilderProvider);
  }

  public static SessionComponent provideSubcomponent(MediaPlayerModule instance,
      ServiceSubcomponent serviceComponent, SessionComponent.Builder playerComponentBuilder,
      TelemetrySubcomponent telemetrySubcomponentBuilder) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.createMediaPlayerSubcomponent(serviceComponent, playerComponentBuilder, telemetrySubcomponentBuilder));
  }
}
