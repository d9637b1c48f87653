/*
 * Supplies a ConnectivityHelper built from the Android Application through
 * CoreModule.provideSettingsStore, which is the module method that returns this type. Each get()
 * fetches the Application and calls the module again.
 */
package app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.ConnectivityHelper;

public final class ConnectivityHelperFactory implements Factory<ConnectivityHelper> {
  public final CoreModule module;

  public final Provider<Application> provider;

  public ConnectivityHelperFactory(CoreModule module, Provider<Application> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ConnectivityHelperFactory create(CoreModule module, Provider<Application> provider) {
    return new ConnectivityHelperFactory(module, provider);
  }

  public static ConnectivityHelper provideConnectivityHelper(CoreModule instance, Application application) {
    // Throws a NullPointerException if provideSettingsStore returns null, so a missing helper
    // shows up at injection time and not at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsStore(application));
  }

  @Override
  public ConnectivityHelper get() {
    return provideConnectivityHelper(module, provider.get());
  }
}
