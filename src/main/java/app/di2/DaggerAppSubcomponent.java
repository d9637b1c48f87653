package app.di2;

import android.app.Application;
import android.content.res.AssetManager;
import app.config3.DebugEnvironmentSettings;
import app.di.ApplicationConfigurationDependencies;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import di.network.NetworkComponent;
import featureconfig.NetworkBuilder;
import io.reactivex.Single;
import network.retrofit.RetrofitClient;

/**
 * The feature configuration subcomponent, written in the style of a generated Dagger
 * subcomponent. Its parent hands the builder its own bindings (the Application, the build's
 * configuration dependencies, the environment setting, the network component, the configuration
 * component, and the experiments service's address and client); withModule adds the
 * ExperimentsModule2 and returns the subcomponent.
 */
public final class DaggerAppSubcomponent {
  private DaggerAppSubcomponent() {
  }

  public static AppSubcomponent.Builder builder(Provider<Application> applicationProvider,
      Provider<ApplicationConfigurationDependencies> dependenciesProvider,
      Provider<DebugEnvironmentSettings> environmentSettingsProvider,
      Provider<NetworkComponent> networkComponentProvider,
      Provider<AppComponent> configurationComponentProvider,
      Provider<Single> experimentsUrlProvider,
      Provider<RetrofitClient> experimentsClientProvider) {
    return variationModule -> new AppSubcomponentImpl(Preconditions.checkNotNull(variationModule),
        applicationProvider, dependenciesProvider, environmentSettingsProvider,
        networkComponentProvider, configurationComponentProvider, experimentsUrlProvider,
        experimentsClientProvider);
  }

  private static final class AppSubcomponentImpl implements AppSubcomponent {
    private final Provider<NetworkBuilder.FeatureConfigurationCatalog> catalogProvider;

    /**
     * The catalog's layers, innermost first (ConfigurationModule2.createConfigurationProvider
     * nests them): the bundled feature configuration, the remote one, the user's experiments and
     * the developer settings' switches. The catalog is one instance per subcomponent.
     */
    private AppSubcomponentImpl(ExperimentsModule2 experimentsModule2,
        Provider<Application> applicationProvider,
        Provider<ApplicationConfigurationDependencies> dependenciesProvider,
        Provider<DebugEnvironmentSettings> environmentSettingsProvider,
        Provider<NetworkComponent> networkComponentProvider,
        Provider<AppComponent> configurationComponentProvider,
        Provider<Single> experimentsUrlProvider,
        Provider<RetrofitClient> experimentsClientProvider) {
      ConfigurationModule2 configurationModule2 = new ConfigurationModule2();
      Provider<AssetManager> assetManagerProvider = () -> applicationProvider.get().getAssets();
      Provider<NetworkBuilder.DataSource.Layer.ConfigData> localProvider = ConfigLoaderFactory.create(
          configurationModule2, environmentSettingsProvider, assetManagerProvider, networkComponentProvider);
      Provider<NetworkBuilder.DataSource.Layer.ConfigData> experimentsProvider = DeviceSessionFactory.create(
          experimentsModule2, applicationProvider, experimentsUrlProvider, networkComponentProvider,
          experimentsClientProvider);
      Provider<NetworkBuilder.DataSource.Layer.ConfigData> remoteProvider = SettingsProviderFactory.create(
          new NetworkStoreModule(), applicationProvider, configurationComponentProvider, networkComponentProvider);
      Provider<NetworkBuilder.DataSource.Layer.ConfigData> preferencesProvider = ApplicationConfigFactory.create(
          configurationModule2, applicationProvider);
      this.catalogProvider = DoubleCheck.provider(DownloadManagerFactory.create(configurationModule2,
          dependenciesProvider, localProvider, experimentsProvider, remoteProvider, preferencesProvider));
    }

    @Override
    public NetworkBuilder.FeatureConfigurationCatalog subcomponentBuilder() {
      return catalogProvider.get();
    }
  }
}
