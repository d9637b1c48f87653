/*
 * Dagger factory for FollowingCountPersonalizationRepository that passes an AppComponent2 to
 * ServiceModule.provideFollowCountSource.
 */
package app.prinotia;

import app.di.AppComponent2;

import app.personalization.FollowingCountPersonalizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CacheFactory implements Factory<FollowingCountPersonalizationRepository> {
  public final ServiceModule store;

  public final Provider<AppComponent2> keyProvider;

  public CacheFactory(ServiceModule store, Provider<AppComponent2> keyProvider) {
    this.store = store;
    this.keyProvider = keyProvider;
  }

  @Override
  public FollowingCountPersonalizationRepository get() {
    // keyProvider is read on every call; nothing is cached here, and a null from the module throws
    // NullPointerException in provide.
    return provide(store, keyProvider.get());
  }

  public static CacheFactory create(ServiceModule store,
      Provider<AppComponent2> keyProvider) {
    return new CacheFactory(store, keyProvider);
  }

  public static FollowingCountPersonalizationRepository provide(ServiceModule instance,
      AppComponent2 key) {
    return Preconditions.checkNotNullFromProvides(instance.provideFollowCountSource(key));
  }
}
