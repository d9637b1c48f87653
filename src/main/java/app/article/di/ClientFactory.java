/*
 * Dagger factory that turns the EventComponent from its provider into a ComponentActionSink by
 * calling ArticleFeedDependenciesModule.provideComponentActionSink. get resolves the provider on
 * each call and goes through the static provideClient, where checkNotNullFromProvides turns a null
 * module result into a NullPointerException.
 */
package app.article.di;

import article.ArticleFeedDependenciesModule;
import app.injection.EventComponent;

import dagger.internal.Provider;

import actions.ComponentActionSink;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientFactory implements Factory {
  public final ArticleFeedDependenciesModule module;

  public final Provider<EventComponent> sourceProvider;

  public ClientFactory(
      ArticleFeedDependenciesModule module, Provider<EventComponent> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ComponentActionSink get() {
    return provideClient(module, sourceProvider.get());
  }

  public static ClientFactory create(
      ArticleFeedDependenciesModule module, Provider<EventComponent> sourceProvider) {
    return new ClientFactory(module, sourceProvider);
  }

  /**
   * Usable without a factory instance when the EventComponent is already at hand.
   */
  public static ComponentActionSink provideClient(
      ArticleFeedDependenciesModule instance, EventComponent source) {
    return (ComponentActionSink) Preconditions.checkNotNullFromProvides(
        instance.provideComponentActionSink(source));
  }
}
