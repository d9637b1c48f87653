/*
 * Turns an EntityStore into an EntityStoreOutput through VideoModule.asVideoEntityStore, resolving
 * the store on each get(). ProgramFactory does the same thing through ArticleModule.asEntityStore.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import store.EntityStore;
import store.EntityStoreOutput;

public final class PlaybackConfigFactory implements Factory {
  public final VideoModule module;

  public final Provider<EntityStore> entityStoreProvider;

  public PlaybackConfigFactory(VideoModule module, Provider<EntityStore> entityStoreProvider) {
    this.module = module;
    this.entityStoreProvider = entityStoreProvider;
  }

  @Override
  public EntityStoreOutput get() {
    return providePlaybackConfig(module, entityStoreProvider.get());
  }

  public static PlaybackConfigFactory create(VideoModule module,
      Provider<EntityStore> entityStoreProvider) {
    return new PlaybackConfigFactory(module, entityStoreProvider);
  }

  public static EntityStoreOutput providePlaybackConfig(VideoModule instance,
      EntityStore entityStore) {
    // A null output from the module throws NullPointerException instead of reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.asVideoEntityStore(entityStore));
  }
}
