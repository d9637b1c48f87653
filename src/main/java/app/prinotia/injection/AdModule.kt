package app.prinotia.injection

import app.di.ActivityComponent
import app.personalization.AdSlotFilterPredicate

/** Provides the [AdSlotFilterPredicate] of the ad subcomponent. */
class AdModule {

    /**
     * Same secondSubcomponent predicate ScrollablePrinoTiaModule passes as its
     * adSlotFilterPredicate.
     */
    fun provideAdConfiguration(
        adSubcomponent: ActivityComponent
    ): AdSlotFilterPredicate = adSubcomponent.secondSubcomponent()
}
