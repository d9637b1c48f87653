/*
 * Derives a FollowEventSource from a CompositeFollowRepository through the FollowModule's
 * provideFollowSyncRepository. get() asks its provider for the repository, which
 * PlayerRepositoryFactory can supply, and passes it to the static providePlayerState. A null
 * result throws a NullPointerException, and nothing is cached between calls.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import follow.CompositeFollowRepository;
import follow.FollowEventSource;

import dagger.internal.Preconditions;

public final class PlayerStateFactory implements Factory {
  public final FollowModule module;

  public final Provider<CompositeFollowRepository> compositeFollowRepositoryProvider;

  public PlayerStateFactory(
      FollowModule module,
      Provider<CompositeFollowRepository> compositeFollowRepositoryProvider) {
    this.module = module;
    this.compositeFollowRepositoryProvider = compositeFollowRepositoryProvider;
  }

  public static PlayerStateFactory create(
      FollowModule module,
      Provider<CompositeFollowRepository> compositeFollowRepositoryProvider) {
    return new PlayerStateFactory(module, compositeFollowRepositoryProvider);
  }

  public static FollowEventSource providePlayerState(
      FollowModule instance, CompositeFollowRepository compositeFollowRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideFollowSyncRepository(compositeFollowRepository));
  }

  @Override
  public FollowEventSource get() {
    // The repository provider is called on every get(), so whether event sources share one
    // repository depends on what that provider returns.
    return providePlayerState(module, compositeFollowRepositoryProvider.get());
  }
}
