package app.di;

import app.personalization.AdSlotFilterPredicate;
import ads.AdsCatalog;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds AdSlotFilterPredicate from an AdsCatalog through AdsModule2.provideAdsAdapter, or, when
 * made without a catalog provider, from the module alone through provideAdsCatalogBuilder. The
 * catalog is fetched on every get(), and this class keeps no predicate.
 */
public final class AdSlotFilterPredicateFactory implements Factory<AdSlotFilterPredicate> {
  public final AdsModule2 module;

  public final Provider<AdsCatalog> provider;

  public AdSlotFilterPredicateFactory(AdsModule2 module, Provider<AdsCatalog> provider) {
    this.module = module;
    this.provider = provider;
  }

  public AdSlotFilterPredicateFactory(AdsModule2 module) {
    this(module, null);
  }

  public static AdSlotFilterPredicateFactory create(AdsModule2 module, Provider<AdsCatalog> provider) {
    return new AdSlotFilterPredicateFactory(module, provider);
  }

  public static AdSlotFilterPredicateFactory create(AdsModule2 module) {
    return new AdSlotFilterPredicateFactory(module);
  }

  public static AdSlotFilterPredicate provideAdSlotFilterPredicate(AdsModule2 instance, AdsCatalog adsCatalog) {
    // A null predicate throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAdsAdapter(adsCatalog));
  }

  /**
   * Built from the module alone; each get() calls the module again, so whether one instance is
   * shared depends on how this factory is wired.
   */
  public static AdSlotFilterPredicate provideAdSlotFilterPredicate(AdsModule2 module) {
    return (AdSlotFilterPredicate) Preconditions.checkNotNullFromProvides(module.provideAdsCatalogBuilder());
  }

  @Override
  public AdSlotFilterPredicate get() {
    if (provider == null) {
      return provideAdSlotFilterPredicate(module);
    }
    return provideAdSlotFilterPredicate(module, provider.get());
  }
}
