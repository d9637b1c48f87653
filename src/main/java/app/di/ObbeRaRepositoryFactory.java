package app.di;

import com.evtetec.velmedex.obbera.repository.ObbeRaApi;

import alerts.AlertsRepository;
import alerts.HomeAlertsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds HomeAlertsRepository from the ObbeRaApi and an AlertsRepository. Each get() resolves
 * both providers and calls the module again, so repositories are shared only if the surrounding
 * provider chain caches them.
 */
public final class ObbeRaRepositoryFactory implements Factory<HomeAlertsRepository> {
  public final ObbeRaModule module;

  public final Provider<ObbeRaApi> provider;

  public final Provider<AlertsRepository> provider2;

  public ObbeRaRepositoryFactory(ObbeRaModule module, Provider<ObbeRaApi> provider,
      Provider<AlertsRepository> provider2) {
    this.module = module;
    this.provider = provider;
    this.provider2 = provider2;
  }

  public static ObbeRaRepositoryFactory create(ObbeRaModule module, Provider<ObbeRaApi> provider,
      Provider<AlertsRepository> provider2) {
    return new ObbeRaRepositoryFactory(module, provider, provider2);
  }

  public static HomeAlertsRepository provideObbeRaRepository(ObbeRaModule instance,
      ObbeRaApi obbeRaApi, AlertsRepository alertsRepository) {
    // NullPointerException here if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideObbeRaRepository(obbeRaApi, alertsRepository));
  }

  @Override
  public HomeAlertsRepository get() {
    return provideObbeRaRepository(module, provider.get(), provider2.get());
  }
}
