/*
 * Builds a raw Observable from four inputs: a NotificationHelper, an upstream Observable, a
 * StringHelper and ApplicationConfigurationDependencies. These are passed to
 * TelemetryModule.provideNotificationStatusSource. The inputs are resolved in field order on each
 * get(), so if one provider throws, the later ones are never reached. Both the input and the
 * output are raw Observables, so their element types are not checked here.
 */
package app.di;

import helpers.NotificationHelper;
import helpers.StringHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

public final class ObservableFactory implements Factory<Observable> {
  public final TelemetryModule module;

  public final Provider<NotificationHelper> provider;

  /**
   * This upstream Observable must come from a different binding than this factory, because a
   * provider that resolved back here would make get() recurse.
   */
  public final Provider<Observable> provider2;

  public final Provider<StringHelper> provider3;

  public final Provider<ApplicationConfigurationDependencies> provider4;

  public ObservableFactory(TelemetryModule module, Provider<NotificationHelper> provider,
      Provider<Observable> provider2, Provider<StringHelper> provider3,
      Provider<ApplicationConfigurationDependencies> provider4) {
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
  }

  public static ObservableFactory create(TelemetryModule module,
      Provider<NotificationHelper> provider, Provider<Observable> provider2,
      Provider<StringHelper> provider3, Provider<ApplicationConfigurationDependencies> provider4) {
    return new ObservableFactory(module, provider, provider2, provider3, provider4);
  }

  public static Observable provideObservable(TelemetryModule instance,
      NotificationHelper notificationHelper, Observable observable,
      StringHelper stringHelper, ApplicationConfigurationDependencies applicationConfigurationDependencies) {
    // The argument order matches the module method: notification helper, observable, string
    // helper, then configuration.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationStatusSource(notificationHelper, observable, stringHelper, applicationConfigurationDependencies));
  }

  @Override
  public Observable get() {
    return provideObservable(module, provider.get(), provider2.get(), provider3.get(), provider4.get());
  }
}
