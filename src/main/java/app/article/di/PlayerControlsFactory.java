/*
 * Produces a SectionComposable from a ComponentFactoryHolder, LayoutArguments, ViewDependencies
 * and an IntegerHelper via createSectionComposable on ArticleEntityModule. Two of its inputs come
 * from sibling factories: LayoutArguments from ArticleMetaFactory and ViewDependencies from
 * ArticleRouterFactory. Its own output feeds ArticleScreenFactory's adsProvider. Each get()
 * resolves all four providers and calls the module again.
 */
package app.article.di;

import helpers.IntegerHelper;

import app.di.ComponentFactoryHolder;
import app.zalratia.LayoutArguments;
import app.zalratia.ViewDependencies;

import dagger.internal.Provider;

import entity.layout.view.SectionComposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerControlsFactory implements Factory<SectionComposable> {
  public final ArticleEntityModule component;

  public final Provider<ComponentFactoryHolder> sourceProvider;

  public final Provider<LayoutArguments> settingsProvider;

  public final Provider<ViewDependencies> stateProvider;

  public final Provider<IntegerHelper> clockProvider;

  public PlayerControlsFactory(ArticleEntityModule component,
      Provider<ComponentFactoryHolder> sourceProvider,
      Provider<LayoutArguments> settingsProvider, Provider<ViewDependencies> stateProvider,
      Provider<IntegerHelper> clockProvider) {
    this.component = component;
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
    this.stateProvider = stateProvider;
    this.clockProvider = clockProvider;
  }

  public static PlayerControlsFactory create(ArticleEntityModule component,
      Provider<ComponentFactoryHolder> sourceProvider,
      Provider<LayoutArguments> settingsProvider, Provider<ViewDependencies> stateProvider,
      Provider<IntegerHelper> clockProvider) {
    return new PlayerControlsFactory(component, sourceProvider, settingsProvider, stateProvider, clockProvider);
  }

  public static SectionComposable providePlayerControls(ArticleEntityModule component,
      ComponentFactoryHolder source, LayoutArguments settings, ViewDependencies state,
      IntegerHelper clock) {
    // The module receives source, settings, state and clock in that order; a null result raises
    // NullPointerException.
    return Preconditions.checkNotNull(component.createSectionComposable(source, settings, state, clock));
  }

  @Override
  public SectionComposable get() {
    // All four providers are called before the module, in declaration order; an exception from one
    // stops the rest.
    return providePlayerControls(component, sourceProvider.get(), settingsProvider.get(), stateProvider.get(), clockProvider.get());
  }
}
