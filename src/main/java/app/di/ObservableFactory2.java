/*
 * Builds a raw Observable through TelemetryModule.provideTelemetryStateStream from an upstream
 * Observable, ApplicationConfigurationDependencies, a StringHelper and an AppComponent2. Unlike
 * ObservableFactory, the Observable comes first here and AppComponent2 takes the place of
 * NotificationHelper. Nothing is cached, so each get() builds the arguments afresh and calls the
 * module again.
 */
package app.di;

import helpers.StringHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

public final class ObservableFactory2 implements Factory<Observable> {
  public final TelemetryModule module;

  /**
   * The upstream Observable has to be bound elsewhere, because resolving it through this same
   * factory would make get() recurse.
   */
  public final Provider<Observable> provider;

  public final Provider<ApplicationConfigurationDependencies> provider2;

  public final Provider<StringHelper> provider3;

  public final Provider<AppComponent2> provider4;

  public ObservableFactory2(TelemetryModule module,
      Provider<Observable> provider,
      Provider<ApplicationConfigurationDependencies> provider2,
      Provider<StringHelper> provider3, Provider<AppComponent2> provider4) {
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
  }

  public static ObservableFactory2 create(TelemetryModule module,
      Provider<Observable> provider,
      Provider<ApplicationConfigurationDependencies> provider2,
      Provider<StringHelper> provider3, Provider<AppComponent2> provider4) {
    return new ObservableFactory2(module, provider, provider2, provider3, provider4);
  }

  public static Observable provideObservable(TelemetryModule instance,
      Observable observable,
      ApplicationConfigurationDependencies applicationConfigurationDependencies,
      StringHelper stringHelper, AppComponent2 appComponent2) {
    return Preconditions.checkNotNullFromProvides(instance.provideTelemetryStateStream(observable, applicationConfigurationDependencies, stringHelper, appComponent2));
  }

  @Override
  public Observable get() {
    // The providers are read in field order, so an exception from an earlier provider skips the
    // later ones and the module call.
    return provideObservable(module, provider.get(), provider2.get(), provider3.get(), provider4.get());
  }
}
