/*
 * Builds a ProfileRepository from a ProfileSource, a ProfileStore and a DeviceInstallIdRepository
 * via the SessionModule's provideSessionManager. get() pulls the three inputs from their providers
 * in that order and forwards them through the static provideProfileRepository, which rejects a
 * null result. The ProfileStore is the type PreferencesFactory builds. Nothing is cached here.
 */
package app.di2;

import accounts.ProfileSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.identity.DeviceInstallIdRepository;

import profile.ProfileRepository;

import dagger.internal.Preconditions;

import store.ProfileStore;

public final class ProfileRepositoryFactory implements Factory {
  public final SessionModule module;

  public final Provider<ProfileSource> profileSourceProvider;

  public final Provider<ProfileStore> profileStoreProvider;

  public final Provider<DeviceInstallIdRepository> deviceInstallIdRepositoryProvider;

  public ProfileRepositoryFactory(
      SessionModule module,
      Provider<ProfileSource> profileSourceProvider,
      Provider<ProfileStore> profileStoreProvider,
      Provider<DeviceInstallIdRepository> deviceInstallIdRepositoryProvider) {
    this.module = module;
    this.profileSourceProvider = profileSourceProvider;
    this.profileStoreProvider = profileStoreProvider;
    this.deviceInstallIdRepositoryProvider = deviceInstallIdRepositoryProvider;
  }

  public static ProfileRepositoryFactory create(
      SessionModule module,
      Provider<ProfileSource> profileSourceProvider,
      Provider<ProfileStore> profileStoreProvider,
      Provider<DeviceInstallIdRepository> deviceInstallIdRepositoryProvider) {
    return new ProfileRepositoryFactory(
        module,
        profileSourceProvider,
        profileStoreProvider,
        deviceInstallIdRepositoryProvider);
  }

  public static ProfileRepository provideProfileRepository(
      SessionModule instance,
      ProfileSource profileSource,
      ProfileStore profileStore,
      DeviceInstallIdRepository deviceInstallIdRepository) {
    // This provideSessionManager belongs to SessionModule, and its result is returned as a
    // ProfileRepository. SessionStoreModule has a method of the same name, used by
    // SessionRepositoryFactory, whose result is an auth SessionManager.
    return Preconditions.checkNotNullFromProvides(
        instance.provideSessionManager(profileSource, profileStore, deviceInstallIdRepository));
  }

  @Override
  public ProfileRepository get() {
    // A throwing provider stops the providers after it.
    return provideProfileRepository(
        module,
        profileSourceProvider.get(),
        profileStoreProvider.get(),
        deviceInstallIdRepositoryProvider.get());
  }
}
