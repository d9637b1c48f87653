package app.di;

import app.personalization.AdSlotFilterPredicate;

public final class AdSlotFilterPredicateFactory implements na0.d {
    public final AdsModule2 module;

    public AdSlotFilterPredicateFactory(AdsModule2 module) {
        this.module = module;
    }

    public static AdSlotFilterPredicateFactory create(AdsModule2 module) {
        return new AdSlotFilterPredicateFactory(module);
    }

    /**
     * Built from the module alone; each get() calls the module again, so whether one instance is
     * shared depends on how this factory is wired.
     */
    public static AdSlotFilterPredicate provideAdSlotFilterPredicate(AdsModule2 module) {
        return (AdSlotFilterPredicate) na0.f.e(module.provideAdsCatalogBuilder());
    }

    @Override
    public AdSlotFilterPredicate get() {
        return provideAdSlotFilterPredicate(this.module);
    }
}
