/*
 * Supplies a DefaultLazyContainerScrollStateProvider from createListScrollStateProvider on
 * ArticleFeedDependenciesModule, with the module as its only input.
 */
package app.article.di;

import article.ArticleFeedDependenciesModule;
import cards.lists.DefaultLazyContainerScrollStateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileFactory implements Factory<DefaultLazyContainerScrollStateProvider> {
  public final ArticleFeedDependenciesModule component;

  public ProfileFactory(ArticleFeedDependenciesModule component) {
    this.component = component;
  }

  public static ProfileFactory create(ArticleFeedDependenciesModule component) {
    return new ProfileFactory(component);
  }

  public static DefaultLazyContainerScrollStateProvider provideProfile(
      ArticleFeedDependenciesModule component) {
    // No providers to resolve; each call asks the module once and rejects a null result with
    // NullPointerException.
    return Preconditions.checkNotNull(component.createListScrollStateProvider());
  }

  @Override
  public DefaultLazyContainerScrollStateProvider get() {
    return provideProfile(component);
  }
}
