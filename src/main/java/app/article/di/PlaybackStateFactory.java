/*
 * Builds a ComponentCatalog from an EventComponent and one ComponentBinder2 through
 * createStickyPlayerCatalog on ArticleFeedDependenciesModule. The EventComponent is the type
 * ActivityViewFactory produces from ScrollStateModule, and the binder is the type CueFactory
 * produces. When those factories back the providers, one get() here involves three module calls.
 */
package app.article.di;

import article.ArticleFeedDependenciesModule;
import app.injection.EventComponent;

import dagger.internal.Provider;

import binding.ComponentBinding;
import components.ComponentCatalog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlaybackStateFactory implements Factory<ComponentCatalog> {
  public final ArticleFeedDependenciesModule component;

  public final Provider<EventComponent> viewProvider;

  public final Provider<ComponentBinding.ComponentBinder2> listenerProvider;

  public PlaybackStateFactory(ArticleFeedDependenciesModule component,
      Provider<EventComponent> viewProvider, Provider<ComponentBinding.ComponentBinder2> listenerProvider) {
    this.component = component;
    this.viewProvider = viewProvider;
    this.listenerProvider = listenerProvider;
  }

  public static PlaybackStateFactory create(ArticleFeedDependenciesModule component,
      Provider<EventComponent> viewProvider, Provider<ComponentBinding.ComponentBinder2> listenerProvider) {
    return new PlaybackStateFactory(component, viewProvider, listenerProvider);
  }

  public static ComponentCatalog providePlaybackState(ArticleFeedDependenciesModule component,
      EventComponent view, ComponentBinding.ComponentBinder2 listener) {
    // View first, listener second, matching the module's parameter order; a null catalog raises
    // NullPointerException.
    return Preconditions.checkNotNull(component.createStickyPlayerCatalog(view, listener));
  }

  @Override
  public ComponentCatalog get() {
    return providePlaybackState(component, viewProvider.get(), listenerProvider.get());
  }
}
