/*
 * Builds a SectionComposable from a ComponentFactoryHolder, LayoutArguments, BaseFragment and
 * IntegerHelper through Banner.createSectionComposable. Its return type matches
 * ActivityPresenterFactory's sectionComposableProvider. Its LayoutArguments and BaseFragment
 * inputs are the same types that RepositoryFactory2 produces and consumes. get() resolves all four
 * providers on each call and forwards them to the static providePlayback.
 */
package app.di.factory2;

import app.di.ComponentFactoryHolder;
import ma0.BaseFragment;
import app.zalratia.LayoutArguments;

import dagger.internal.Provider;

import entity.layout.view.SectionComposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import helpers.IntegerHelper;

public final class PlaybackFactory implements Factory {
  public final Banner module;

  /**
   * Despite its name, this supplies the ComponentFactoryHolder, which is the first argument.
   */
  public final Provider<ComponentFactoryHolder> mediaProvider;

  /**
   * Supplies the LayoutArguments, not a repository.
   */
  public final Provider<LayoutArguments> repositoryProvider;

  /**
   * Supplies the BaseFragment, which is the third argument.
   */
  public final Provider<BaseFragment> sessionProvider;

  /**
   * Supplies the IntegerHelper, which is passed last.
   */
  public final Provider<IntegerHelper> optionsProvider;

  public PlaybackFactory(Banner module, Provider<ComponentFactoryHolder> mediaProvider,
      Provider<LayoutArguments> repositoryProvider,
      Provider<BaseFragment> sessionProvider, Provider<IntegerHelper> optionsProvider) {
    this.module = module;
    this.mediaProvider = mediaProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.optionsProvider = optionsProvider;
  }

  public static PlaybackFactory create(Banner module,
      Provider<ComponentFactoryHolder> mediaProvider, Provider<LayoutArguments> repositoryProvider,
      Provider<BaseFragment> sessionProvider, Provider<IntegerHelper> optionsProvider) {
    return new PlaybackFactory(module, mediaProvider, repositoryProvider, sessionProvider, optionsProvider);
  }

  /**
   * The order follows createSectionComposable, and the distinct types make a swap fail to compile.
   * The result passes through checkNotNullFromProvides.
   */
  public static SectionComposable providePlayback(Banner instance, ComponentFactoryHolder media,
      LayoutArguments repository, BaseFragment session, IntegerHelper options) {
    return Preconditions.checkNotNullFromProvides(instance.createSectionComposable(media, repository, session, options));
  }

  @Override
  public SectionComposable get() {
    // The providers are resolved in the order media, repository, session, options, and none of the
    // values is kept after the call.
    return providePlayback(module, mediaProvider.get(), repositoryProvider.get(), sessionProvider.get(), optionsProvider.get());
  }
}
