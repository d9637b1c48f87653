/*
 * get() gathers a SessionApi, a MigrateApi, a OneIdRepository, a PurchaseRepository, the
 * AppComponent, a PreferenceStore and a SessionConfiguration from seven providers. It passes them
 * through the static provideSessionRepository to the SessionStoreModule. That static method also
 * serves callers that already hold the seven values, and it turns a null result into a
 * NullPointerException. Nothing is cached here, so whether repeated get() calls share one
 * SessionManager depends on the module and the providers. The PreferenceStore here comes from
 * util, a different type from the common.PreferenceStore that ApiClientProvider returns.
 */
package app.di2;

import auth.SessionManager;

import com.evtetec.api.session.MigrateApi;
import com.evtetec.api.session.SessionApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import oneid.OneIdRepository;

import purchase.PurchaseRepository;

import session.SessionConfiguration;

import util.PreferenceStore;

import dagger.internal.Preconditions;

/**
 * Assembles the SessionManager from seven collaborators via the SessionStoreModule's
 * provideSessionManager. That method shares its name with the SessionModule method that yields a
 * session.SessionManager.
 */
public final class SessionRepositoryFactory implements Factory {
  public final SessionStoreModule module;

  /**
   * Supplies the SessionApi, the type SessionApiFactory builds.
   */
  public final Provider<SessionApi> sessionApiProvider;

  /**
   * Supplies the MigrateApi, which is passed second.
   */
  public final Provider<MigrateApi> migrateApiProvider;

  /**
   * Supplies oneid.OneIdRepository, which is not the app.identity.OneIdRepository that
   * PlaybackControllerProvider takes.
   */
  public final Provider<OneIdRepository> oneIdRepositoryProvider;

  public final Provider<PurchaseRepository> purchaseRepositoryProvider;

  /**
   * Supplies the AppComponent, which is passed fifth, between the purchase repository and the
   * preference store.
   */
  public final Provider<AppComponent> appComponentProvider;

  /**
   * Supplies a util.PreferenceStore, which is passed sixth.
   */
  public final Provider<PreferenceStore> preferenceStoreProvider;

  /**
   * Supplies the SessionConfiguration, which is passed last.
   */
  public final Provider<SessionConfiguration> sessionConfigurationProvider;

  public SessionRepositoryFactory(
      SessionStoreModule module,
      Provider<SessionApi> sessionApiProvider,
      Provider<MigrateApi> migrateApiProvider,
      Provider<OneIdRepository> oneIdRepositoryProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<AppComponent> appComponentProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<SessionConfiguration> sessionConfigurationProvider) {
    this.module = module;
    this.sessionApiProvider = sessionApiProvider;
    this.migrateApiProvider = migrateApiProvider;
    this.oneIdRepositoryProvider = oneIdRepositoryProvider;
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    this.appComponentProvider = appComponentProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.sessionConfigurationProvider = sessionConfigurationProvider;
  }

  /**
   * Only stores the providers; none of them is called until get().
   */
  public static SessionRepositoryFactory create(
      SessionStoreModule module,
      Provider<SessionApi> sessionApiProvider,
      Provider<MigrateApi> migrateApiProvider,
      Provider<OneIdRepository> oneIdRepositoryProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<AppComponent> appComponentProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<SessionConfiguration> sessionConfigurationProvider) {
    return new SessionRepositoryFactory(
        module,
        sessionApiProvider,
        migrateApiProvider,
        oneIdRepositoryProvider,
        purchaseRepositoryProvider,
        appComponentProvider,
        preferenceStoreProvider,
        sessionConfigurationProvider);
  }

  /**
   * The parameters keep provideSessionManager's order: session API, migrate API, OneID repository,
   * purchase repository, AppComponent, preference store, session configuration.
   */
  public static SessionManager provideSessionRepository(
      SessionStoreModule instance,
      SessionApi sessionApi,
      MigrateApi migrateApi,
      OneIdRepository oneIdRepository,
      PurchaseRepository purchaseRepository,
      AppComponent appComponent,
      PreferenceStore preferenceStore,
      SessionConfiguration sessionConfiguration) {
    // A null SessionManager from the module throws a NullPointerException, so callers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideSessionManager(
            sessionApi, migrateApi, oneIdRepository, purchaseRepository, appComponent,
            preferenceStore, sessionConfiguration));
  }

  @Override
  public SessionManager get() {
    // All seven providers are resolved on every call, left to right. If one throws, the providers
    // after it are never asked and no session manager is built.
    return provideSessionRepository(
        module,
        sessionApiProvider.get(),
        migrateApiProvider.get(),
        oneIdRepositoryProvider.get(),
        purchaseRepositoryProvider.get(),
        appComponentProvider.get(),
        preferenceStoreProvider.get(),
        sessionConfigurationProvider.get());
  }
}
