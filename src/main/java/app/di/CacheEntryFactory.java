package app.di;

import courier.Courier;

import app.repository.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory class for creating Repository instances from the app services module.
 */
public final class CacheEntryFactory implements Factory {
  /**
   * Each get() asks the courier provider again and rebuilds the Repository through the module. No
   * instance is kept here.
   */
  public final AppServicesModule component;
  
  public final Provider<Courier> requestProvider;
  
  /**
   * Constructor for CacheEntryFactory.
   *
   * @param component The app services module
   * @param requestProvider The courier provider
   */
  public CacheEntryFactory(AppServicesModule component,
      Provider<Courier> requestProvider) {
    this.component = component;
    this.requestProvider = requestProvider;
  }

  @Override
  public Repository get() {
    return provideCacheEntry(component, requestProvider.get());
  }

  /**
   * Factory method to create CacheEntryFactory instance.
   *
   * @param component The app services module
   * @param request The courier provider
   * @return CacheEntryFactory instance
   */
  public static CacheEntryFactory create(
      AppServicesModule component,
      Provider<Courier> request) {
    return new CacheEntryFactory(component, request);
  }

  /**
   * Provides a Repository instance.
   *
   * @param instance The app services module
   * @param request The courier
   * @return Repository instance
   */
  public static Repository provideCacheEntry(AppServicesModule instance,
      Courier request) {
    // The module method named for a secure courier sender supplies the Repository. The courier is
    // passed through unchanged.
    return (Repository) Preconditions.checkNotNullFromProvides(
        instance.provideSecureCourierSender(request));
  }
}
