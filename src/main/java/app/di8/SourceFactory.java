/*
 * Creates a Resolver by combining PlayerDependencies with a PlayerComponent.Builder in
 * PlayerViewModelModule.provideViewModelFactory. get() pulls both from their providers,
 * dependencies first, and passes them to the static provideSource, which throws
 * NullPointerException on a null Resolver. No state beyond the module and the two providers is
 * held.
 */
package app.di8;

import app.lookup.Resolver;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ub.PlayerDependencies;

import player.PlayerComponent;

public final class SourceFactory implements Factory<Resolver> {
  public final PlayerViewModelModule module;

  public final Provider<PlayerDependencies> dependenciesProvider;

  /**
   * Supplies a PlayerComponent.Builder. get() reads it after dependenciesProvider, matching the
   * second parameter of provideViewModelFactory.
   */
  public final Provider<PlayerComponent.Builder> sourceDependenciesProvider;

  public SourceFactory(PlayerViewModelModule module, Provider<PlayerDependencies> dependenciesProvider,
      Provider<PlayerComponent.Builder> sourceDependenciesProvider) {
    this.module = module;

    this.dependenciesProvider = dependenciesProvider;

    this.sourceDependenciesProvider = sourceDependenciesProvider;

  }

  public static SourceFactory create(PlayerViewModelModule module,
      Provider<PlayerDependencies> dependenciesProvider, Provider<PlayerComponent.Builder> sourceDependenciesProvider) {
    return new SourceFactory( module,  dependenciesProvider,  sourceDependenciesProvider);
  }

  public static Resolver provideSource(
      PlayerViewModelModule instance, PlayerDependencies dependencies,
      PlayerComponent.Builder sourceDependencies) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory( dependencies,  sourceDependencies));
  }

  @Override
  public Resolver get() {
    return provideSource(module, dependenciesProvider.get(), sourceDependenciesProvider.get());
  }
}
