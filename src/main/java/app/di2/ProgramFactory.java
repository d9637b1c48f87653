/*
 * Adapts an EntityStore to an EntityStoreOutput through ArticleModule.asEntityStore, reading the
 * store from the provider on each get(). EntityStoreOutput is the first input
 * ProgramRepositoryFactory takes, and EntityStore is the type FeedFactory supplies.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import store.EntityStore;
import store.EntityStoreOutput;

public final class ProgramFactory implements Factory {
  public final ArticleModule module;

  public final Provider<EntityStore> entityStoreProvider;

  public ProgramFactory(ArticleModule module, Provider<EntityStore> entityStoreProvider) {
    this.module = module;
    this.entityStoreProvider = entityStoreProvider;
  }

  @Override
  public EntityStoreOutput get() {
    return provideProgram(module, entityStoreProvider.get());
  }

  public static ProgramFactory create(ArticleModule module,
      Provider<EntityStore> entityStoreProvider) {
    return new ProgramFactory(module, entityStoreProvider);
  }

  public static EntityStoreOutput provideProgram(ArticleModule instance, EntityStore entityStore) {
    // A null output from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.asEntityStore(entityStore));
  }
}
