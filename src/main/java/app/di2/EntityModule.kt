/*
 * Builds the API interfaces of the entity pages and the layout sources and loaders that use them.
 * The layout sources and loaders combine a ZalraTiaApi, such as provideZalraTiaApi returns, with
 * APIs read from the configuration component and with per-page APIs. The module keeps no fields,
 * so every method builds a new object on each call. createZalraTia is the one place that picks a
 * request by kind of argument. It wraps the layout repository so that an equal request can reuse
 * the first one.
 */
package app.di2

import app.bootstrap2.CachedIdentifierRepository
import app.calvifen.ZalraTiaRepository
import app.hero.HomeLayoutSource
import app.hero.PodcastHeroLoader
import app.hero.ShowHeroLoader
import app.hero.TopicLayoutSource
import app.layout.ComponentEvent
import app.layout.LayoutLoader
import app.zalratia.ArgumentsHolder
import com.evtetec.api.unison.ExtendedPlayerApi
import com.evtetec.api.unison.LocationApi
import com.evtetec.api.unison.LocationLookupApi
import com.evtetec.api.unison.WeatherForecastApi
import com.evtetec.api.unison.entity.layout.ZalraTiaApi
import com.evtetec.api.unison.entity.podcast.PodcastShowApi
import com.evtetec.api.unison.entity.topic.TopicEntityApi
import com.evtetec.velmedex.entity.shows.api.unison.ShowEntityApi
import network.retrofit.RetrofitClient
import io.reactivex.Single
import okhttp3.OkHttpClient
import personalization.IdentifierSource

/**
 * The entity pages' APIs and layout sources: each API is created from the client it is given;
 * each source reads its addresses from the configuration component.
 */
class EntityModule {

    /**
     * Each call asks the given client again. This module keeps no API instance, so any reuse has
     * to come from whoever calls it.
     */
    fun provideZalraTiaApi(retrofitClient: RetrofitClient): ZalraTiaApi =
        retrofitClient.create(ZalraTiaApi::class.java)

    fun provideExtendedPlayerApi(retrofitClient: RetrofitClient): ExtendedPlayerApi =
        retrofitClient.create(ExtendedPlayerApi::class.java)

    fun topicEntityApi(client: RetrofitClient): TopicEntityApi = client.create(TopicEntityApi::class.java)

    fun podcastShowApi(client: RetrofitClient): PodcastShowApi = client.create(PodcastShowApi::class.java)

    fun showEntityApi(client: RetrofitClient): ShowEntityApi = client.create(ShowEntityApi::class.java)

    fun createLocationApi(client: RetrofitClient): LocationApi = client.create(LocationApi::class.java)

    fun createLocationLookupApi(client: RetrofitClient): LocationLookupApi = client.create(LocationLookupApi::class.java)

    fun weatherForecastApi(client: RetrofitClient): WeatherForecastApi = client.create(WeatherForecastApi::class.java)

    /**
     * Returns a new OkHttpClient with default settings on every call. In OkHttp each such client
     * has its own connection pool and dispatcher, so callers that want to share connections must
     * keep one instance.
     */
    fun okHttpClient(): OkHttpClient = OkHttpClient()

    /**
     * The layouts by the address that a layout screen's arguments carry (an entity id argument),
     * requested with [features]; the first request is kept for the next equal one (the splash's
     * home prefetch). A search has no layout here.
     */
    fun createZalraTia(layoutApi: ZalraTiaApi, features: List<String>): CachedIdentifierRepository {
        // The feature list is fixed when the repository is built, so every layout loaded through
        // this wrapper is requested with the same features.
        val layouts = ZalraTiaRepository(layoutApi, features)
        // The anonymous source only routes requests. CachedIdentifierRepository sits in front of
        // it and decides when an equal argument is served again.
        return CachedIdentifierRepository(object : IdentifierSource {
            // This when is an expression with no else branch, so it compiles only while these two
            // branches cover every kind of ArgumentsHolder. A new kind of argument needs a branch
            // here. A search argument does not throw at call time: the returned Single fails, and
            // the subscriber gets the IllegalArgumentException through onError.
            override fun fetch(identifier: ArgumentsHolder): Single<ComponentEvent> = when (identifier) {
                is ArgumentsHolder.ArticleIdArgument -> layouts.load(identifier.articleId)
                is ArgumentsHolder.SearchArgument -> Single.error(IllegalArgumentException("No layout for a search"))
            }
        })
    }

    /** The home layout, requested with [subscriptions] as its features. */
    fun zalraTia(appComponent: AppComponent, layoutApi: ZalraTiaApi, subscriptions: List<String>): HomeLayoutSource =
        HomeLayoutSource(appComponent.listenApi(), layoutApi, subscriptions)

    /**
     * Takes the location and topic APIs from the configuration component and passes them ahead of
     * the layout API, the topic entity API and the topic ids, in the constructor's order.
     */
    fun topicLayoutSource(
        configurationComponent: AppComponent,
        topicEntityApi: TopicEntityApi,
        layout: ZalraTiaApi,
        topicIds: List<String>
    ): TopicLayoutSource = TopicLayoutSource(
        configurationComponent.locationApi(),
        configurationComponent.topicApi(),
        layout,
        topicEntityApi,
        topicIds
    )

    /**
     * Takes the show and video APIs from the component and passes them before the podcast show API
     * and the layout API.
     */
    fun podcastHero(appComponent: AppComponent, api: PodcastShowApi, layoutApi: ZalraTiaApi): PodcastHeroLoader =
        PodcastHeroLoader(appComponent.showApi(), appComponent.videoApi(), api, layoutApi)

    /**
     * This method takes the layout API before the show API, but the constructor gets them the
     * other way round.
     */
    fun showHeroLoader(dataSource: AppComponent, layout: ZalraTiaApi, show: ShowEntityApi): ShowHeroLoader =
        ShowHeroLoader(dataSource.browseApi(), dataSource.galleryApi(), show, layout)

    /**
     * Pairs the component's up-next API with the extended player API.
     */
    fun provideLayoutLoader(appComponent: AppComponent, apiClient: ExtendedPlayerApi): LayoutLoader =
        LayoutLoader(appComponent.upNextApi(), apiClient)
}
