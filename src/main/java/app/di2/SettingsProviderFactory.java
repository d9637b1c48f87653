/*
 * Supplies ConfigData by resolving the Application, the AppComponent and a NetworkComponent in
 * that order, and passing them to NetworkStoreModule.provideNetworkStore through the static
 * method, which throws NullPointerException on a null result. Which of the producers of this type
 * serves a given injection point is decided outside this class.
 */
package app.di2;

import android.app.Application;
import featureconfig.NetworkBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import di.network.NetworkComponent;

/**
 * Endpoints built through NetworkStoreModule from the Application, the whole
 * AppComponent and a NetworkComponent. It is a third producer of this type, next to the
 * two ConfigurationModule2 ones.
 */
public final class SettingsProviderFactory implements Factory<NetworkBuilder.DataSource.Layer.ConfigData> {
  public final NetworkStoreModule module;

  public final Provider<Application> applicationProvider;

  /**
   * Provider of the whole AppComponent, passed to the module as its session argument.
   */
  public final Provider<AppComponent> sessionProvider;

  /**
   * Passed to the module as its threadExecutor argument.
   */
  public final Provider<NetworkComponent> executorProvider;

  public SettingsProviderFactory(NetworkStoreModule module,
      Provider<Application> applicationProvider,
      Provider<AppComponent> sessionProvider,
      Provider<NetworkComponent> executorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public NetworkBuilder.DataSource.Layer.ConfigData get() {
    // Each call resolves all three inputs and builds the result again; this factory caches
    // nothing.
    return provideNetworkStore(module, applicationProvider.get(), sessionProvider.get(), executorProvider.get());
  }

  /**
   * Stores the providers only; none of them is invoked here.
   */
  public static SettingsProviderFactory create(NetworkStoreModule module,
      Provider<Application> applicationProvider,
      Provider<AppComponent> sessionProvider,
      Provider<NetworkComponent> executorProvider) {
    return new SettingsProviderFactory(module, applicationProvider, sessionProvider, executorProvider);
  }

  public static NetworkBuilder.DataSource.Layer.ConfigData provideNetworkStore(
      NetworkStoreModule instance, Application application, AppComponent session,
      NetworkComponent threadExecutor) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideNetworkStore(application, session, threadExecutor));
  }
}
