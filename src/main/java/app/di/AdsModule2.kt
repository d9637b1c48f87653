package app.di

import adloading.AdLoader
import ads.AdSource
import ads.AdsCatalog
import app.personalization.AdSlotFilterPredicate
import app.tracking.Tracker2
import displayad.DisplayAdLoader

/** The feeds' display ads: their sources, the catalog that asks them, and the ad slots' loader on it. */
class AdsModule2 {

    /** The banners of [adLoader], each load tracked by [tracker]. */
    fun provideAdsSources(adLoader: AdLoader, tracker: Tracker2): List<AdSource> = listOf(
        AdSource { request -> adLoader.load(request).doOnEvent { _, error -> tracker.trackAd(request, error) } }
    )

    fun provideAdsCatalog(sources: List<AdSource>): AdsCatalog = AdsCatalog(sources)

    fun provideAdsAdapter(adsCatalog: AdsCatalog): AdSlotFilterPredicate = DisplayAdLoader(adsCatalog)

    /** Where no catalog is built: no slot gets an ad. */
    fun provideAdsCatalogBuilder(): AdSlotFilterPredicate = AdSlotFilterPredicate.Default()
}
