/*
 * Dagger factory that builds a FollowPersonalizationRepository from an AppComponent2 and a
 * ComponentDataToFollowTypeAdapter through ServiceModule.provideFollowStatusSource. get() queries
 * both providers on every call, and the static provide throws NullPointerException on a null
 * result.
 */
package app.prinotia;

import followtype.ComponentDataToFollowTypeAdapter;

import app.di.AppComponent2;

import app.personalization.FollowPersonalizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SyncFactory implements Factory<FollowPersonalizationRepository> {
  public final ServiceModule store;

  public final Provider<AppComponent2> keyProvider;

  public final Provider<ComponentDataToFollowTypeAdapter> paramProvider;

  public SyncFactory(ServiceModule store, Provider<AppComponent2> keyProvider,
      Provider<ComponentDataToFollowTypeAdapter> paramProvider) {
    this.store = store;
    this.keyProvider = keyProvider;
    this.paramProvider = paramProvider;
  }

  @Override
  public FollowPersonalizationRepository get() {
    // Arguments are evaluated left to right, so keyProvider is asked before paramProvider.
    return provide(store, keyProvider.get(), paramProvider.get());
  }

  public static SyncFactory create(ServiceModule store, Provider<AppComponent2> keyProvider,
      Provider<ComponentDataToFollowTypeAdapter> paramProvider) {
    return new SyncFactory(store, keyProvider, paramProvider);
  }

  public static FollowPersonalizationRepository provide(ServiceModule instance, AppComponent2 key,
      ComponentDataToFollowTypeAdapter param) {
    return Preconditions.checkNotNullFromProvides(instance.provideFollowStatusSource(key, param));
  }
}
