/*
 * Builds a BlogRepository from two EntityStore inputs through BlogModule.createBlogRepository, and
 * rejects a null result.
 */
package app.di2;

import et.BlogRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import store.EntityStore;

public final class ChannelStateFactory implements Factory<BlogRepository> {
  public final BlogModule module;

  /**
   * Both providers have the same EntityStore type, so only their position tells them apart. This
   * one is passed first.
   */
  public final Provider<EntityStore> firstKeyProvider;

  public final Provider<EntityStore> secondKeyProvider;

  public ChannelStateFactory(BlogModule module, Provider<EntityStore> firstKeyProvider,
      Provider<EntityStore> secondKeyProvider) {
    this.module = module;
    this.firstKeyProvider = firstKeyProvider;
    this.secondKeyProvider = secondKeyProvider;
  }

  @Override
  public BlogRepository get() {
    // Swapping these two arguments would still compile, because both are EntityStore, but the
    // module would receive the stores in reversed positions.
    return createBlogRepository(module, firstKeyProvider.get(), secondKeyProvider.get());
  }

  public static ChannelStateFactory create(BlogModule module,
      Provider<EntityStore> firstKeyProvider, Provider<EntityStore> secondKeyProvider) {
    return new ChannelStateFactory(module, firstKeyProvider, secondKeyProvider);
  }

  public static BlogRepository createBlogRepository(BlogModule instance, EntityStore firstKey,
      EntityStore secondKey) {
    return Preconditions.checkNotNullFromProvides(
        instance.createBlogRepository(firstKey, secondKey));
  }
}
