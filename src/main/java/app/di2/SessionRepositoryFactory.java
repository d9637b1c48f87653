package app.di2;

import common.PreferenceStore;

import com.evtetec.api.session.MigrateApi;
import com.evtetec.api.session.SessionApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dependencies.SessionDependency;

import profile.ProfileRepository;

import titles.title;

import sessions.SessionRepository;

import dagger.internal.Preconditions;

/**
 * Assembles the SessionRepository from seven collaborators via the SessionStoreModule's
 * provideSessionManager. That method shares its name with the SessionModule method that yields a
 * ProfileRepository.
 */
public final class SessionRepositoryFactory implements Factory {
  public final SessionStoreModule module;

  public final Provider<SessionApi> sessionApiProvider;

  public final Provider<MigrateApi> migrateApiProvider;

  public final Provider<title> titleProvider;

  public final Provider<SessionDependency> sessionDependencyProvider;

  public final Provider<AppComponent> appComponentProvider;

  public final Provider<PreferenceStore> preferenceStoreProvider;

  public final Provider<ProfileRepository> profileRepositoryProvider;

  public SessionRepositoryFactory(
      SessionStoreModule module,
      Provider<SessionApi> sessionApiProvider,
      Provider<MigrateApi> migrateApiProvider,
      Provider<title> titleProvider,
      Provider<SessionDependency> sessionDependencyProvider,
      Provider<AppComponent> appComponentProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.module = module;
    this.sessionApiProvider = sessionApiProvider;
    this.migrateApiProvider = migrateApiProvider;
    this.titleProvider = titleProvider;
    this.sessionDependencyProvider = sessionDependencyProvider;
    this.appComponentProvider = appComponentProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static SessionRepositoryFactory create(
      SessionStoreModule module,
      Provider<SessionApi> sessionApiProvider,
      Provider<MigrateApi> migrateApiProvider,
      Provider<title> titleProvider,
      Provider<SessionDependency> sessionDependencyProvider,
      Provider<AppComponent> appComponentProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new SessionRepositoryFactory(
        module,
        sessionApiProvider,
        migrateApiProvider,
        titleProvider,
        sessionDependencyProvider,
        appComponentProvider,
        preferenceStoreProvider,
        profileRepositoryProvider);
  }

  /**
   * The parameters keep provideSessionManager's order: session API, migrate API, title, session
   * dependency, AppComponent, preference store, profile repository.
   */
  public static SessionRepository provideSessionRepository(
      SessionStoreModule instance,
      SessionApi sessionApi,
      MigrateApi migrateApi,
      title title,
      SessionDependency sessionDependency,
      AppComponent appComponent,
      PreferenceStore preferenceStore,
      ProfileRepository profileRepository) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideSessionManager(
            sessionApi, migrateApi, title, sessionDependency, appComponent, preferenceStore, profileRepository));
  }

  @Override
  public SessionRepository get() {
    // All seven providers are resolved on every call, left to right. If one throws, the providers
    // after it are never asked and no repository is built.
    return provideSessionRepository(
        module,
        sessionApiProvider.get(),
        migrateApiProvider.get(),
        titleProvider.get(),
        sessionDependencyProvider.get(),
        appComponentProvider.get(),
        preferenceStoreProvider.get(),
        profileRepositoryProvider.get());
  }
}
