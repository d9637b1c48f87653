package app.di;

import app.personalization.AdSlotFilterPredicate;
import ads.AdsCatalog;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds AdSlotFilterPredicate from an AdsCatalog through AdsModule2.provideAdsAdapter. The
 * catalog is fetched on every get(), and this class keeps no predicate.
 */
public final class AdSlotFilterPredicateFactory implements Factory<AdSlotFilterPredicate> {
  public final AdsModule2 module;

  public final Provider<AdsCatalog> provider;

  public AdSlotFilterPredicateFactory(AdsModule2 module, Provider<AdsCatalog> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static AdSlotFilterPredicateFactory create(AdsModule2 module, Provider<AdsCatalog> provider) {
    return new AdSlotFilterPredicateFactory(module, provider);
  }

  public static AdSlotFilterPredicate provideAdSlotFilterPredicate(AdsModule2 instance, AdsCatalog adsCatalog) {
    // A null predicate throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAdsAdapter(adsCatalog));
  }

  @Override
  public AdSlotFilterPredicate get() {
    return provideAdSlotFilterPredicate(module, provider.get());
  }
}
