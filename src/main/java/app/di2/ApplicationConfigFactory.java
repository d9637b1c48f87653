/*
 * Supplies a ConfigData object by passing the Application from its provider to
 * ConfigurationModule2.createSharedPreferenceData. get() and the static method share that one
 * path, so a null from the module fails the same way on either route.
 */
package app.di2;

import android.app.Application;
import featureconfig.NetworkBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationConfigFactory implements Factory<NetworkBuilder.DataSource.Layer.ConfigData> {
  public final ConfigurationModule2 module;

  public final Provider<Application> applicationProvider;

  public ApplicationConfigFactory(
      ConfigurationModule2 module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NetworkBuilder.DataSource.Layer.ConfigData get() {
    // The Application is resolved again on every get(). The factory keeps nothing, so each call
    // yields whatever the module returns at that moment.
    return createSharedPreferenceData(module, applicationProvider.get());
  }

  public static ApplicationConfigFactory create(
      ConfigurationModule2 module, Provider<Application> applicationProvider) {
    return new ApplicationConfigFactory(module, applicationProvider);
  }

  public static NetworkBuilder.DataSource.Layer.ConfigData createSharedPreferenceData(
      ConfigurationModule2 instance, Application application) {
    return Preconditions.checkNotNullFromProvides(
        instance.createSharedPreferenceData(application));
  }
}
