/*
 * Supplies a CacheStorage from ArticleModule.provideArticleStorage, which takes no further inputs.
 * That storage type is the first input FeedFactory passes to provideArticleStore.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import store.CacheStorage;

public final class StatusFactory implements Factory {
  public final ArticleModule module;

  public StatusFactory(ArticleModule module) {
    this.module = module;
  }

  @Override
  public CacheStorage get() {
    return provideStatus(module);
  }

  public static StatusFactory create(ArticleModule module) {
    return new StatusFactory(module);
  }

  public static CacheStorage provideStatus(ArticleModule instance) {
    // A null storage throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideArticleStorage());
  }
}
