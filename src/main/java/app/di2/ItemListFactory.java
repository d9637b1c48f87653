/*
 * Provides a List built by EntityModule.createItemList from the EntityConfiguration and the
 * DevelopmentFeatures. get() resolves both providers and rejects a null list with
 * NullPointerException.
 */
package app.di2;

import appconfig.EntityConfiguration;

import dagger.internal.Provider;

import java.util.List;

import app.config3.DevelopmentFeatures;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The binding is the raw List type, so the compiler does not check its element types.
 */
public final class ItemListFactory implements Factory<List> {
  private final EntityModule module;

  private final Provider<EntityConfiguration> entityProvider;

  /**
   * Supplies the DevelopmentFeatures, passed to the module as developerFeature.
   */
  private final Provider<DevelopmentFeatures> filterProvider;

  public ItemListFactory(EntityModule module, Provider<EntityConfiguration> entityProvider,
      Provider<DevelopmentFeatures> filterProvider) {
    this.module = module;
    this.entityProvider = entityProvider;
    this.filterProvider = filterProvider;
  }

  @Override
  public List get() {
    return provideItemList(module, entityProvider.get(), filterProvider.get());
  }

  public static ItemListFactory create(EntityModule module,
      Provider<EntityConfiguration> entityProvider, Provider<DevelopmentFeatures> filterProvider) {
    return new ItemListFactory(module, entityProvider, filterProvider);
  }

  public static List provideItemList(EntityModule instance, EntityConfiguration appConfig,
      DevelopmentFeatures developerFeature) {
    // An empty list is returned as it is; only a null result throws.
    return Preconditions.checkNotNullFromProvides(instance.createItemList(appConfig, developerFeature));
  }
}
