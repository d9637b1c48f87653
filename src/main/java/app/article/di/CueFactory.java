/*
 * Transforms one ComponentBinder2 into another through provideInlineAmbientVideoBinder on
 * ArticleFeedDependenciesModule. Input and output share that type, which PlaybackStateFactory and
 * ParserResultFactory also consume.
 */
package app.article.di;

import article.ArticleFeedDependenciesModule;
import dagger.internal.Provider;

import binding.ComponentBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CueFactory implements Factory<ComponentBinding.ComponentBinder2> {
  public final ArticleFeedDependenciesModule component;

  public final Provider<ComponentBinding.ComponentBinder2> cueProvider;

  public CueFactory(ArticleFeedDependenciesModule component,
      Provider<ComponentBinding.ComponentBinder2> cueProvider) {
    this.component = component;
    this.cueProvider = cueProvider;
  }

  public static CueFactory create(ArticleFeedDependenciesModule component,
      Provider<ComponentBinding.ComponentBinder2> cueProvider) {
    return new CueFactory(component, cueProvider);
  }

  public static ComponentBinding.ComponentBinder2 provideCue(ArticleFeedDependenciesModule component,
      ComponentBinding.ComponentBinder2 cue) {
    // The module's result is null-checked first and then cast to ComponentBinder2; a value of
    // another class would fail the cast with ClassCastException.
    return (ComponentBinding.ComponentBinder2) Preconditions.checkNotNull(component.provideInlineAmbientVideoBinder(cue));
  }

  @Override
  public ComponentBinding.ComponentBinder2 get() {
    return provideCue(component, cueProvider.get());
  }
}
