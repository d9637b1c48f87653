/*
 * Derives LayoutArguments from a BaseFragment through Banner.createArguments. The result type is
 * the input of ConfigRepositoryFactory and PlaybackFactory, and it is also one of
 * ActivityPresenterFactory's inputs.
 */
package app.di.factory2;

import ma0.BaseFragment;
import app.zalratia.LayoutArguments;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory2 implements Factory {
  public final Banner module;

  /**
   * Despite its name, this supplies the BaseFragment, not a session.
   */
  public final Provider<BaseFragment> sessionProvider;

  public RepositoryFactory2(Banner module, Provider<BaseFragment> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static RepositoryFactory2 create(Banner module,
      Provider<BaseFragment> sessionProvider) {
    return new RepositoryFactory2(module, sessionProvider);
  }

  /**
   * The LayoutArguments come from the fragment alone. The result passes through checkNotNullFromProvides.
   */
  public static LayoutArguments provideRepository(Banner instance, BaseFragment session) {
    return Preconditions.checkNotNullFromProvides(instance.createArguments(session));
  }

  @Override
  public LayoutArguments get() {
    // The fragment provider is asked again on every call, and nothing is cached here.
    return provideRepository(module, sessionProvider.get());
  }
}
