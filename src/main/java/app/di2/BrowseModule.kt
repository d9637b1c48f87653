/*
 * Dagger module wiring browse, entity and search data sources. Retrofit API interfaces are created
 * from the RetrofitClient, and a PrinoTiaMapper built from the string and integer helpers is
 * handed to each source. Each source takes its layout or endpoint from a different AppComponent
 * accessor: browse landing uses followApi(), entities use browseApi() with the filter-query
 * transformer, and search wraps contentApi().fetchSearch(). No provider is scoped, so every
 * injection creates fresh instances.
 */
package app.di2

import com.evtetec.api.unison.BrowseLandingApi
import com.evtetec.api.unison.EntityApi
import com.evtetec.api.unison.SearchApi
import dagger.Module
import dagger.Provides
import entity.EntityRepository
import feed.BrowseLandingAdapter
import app.browse.BrowseLandingDataSource
import app.browse.BrowseLandingLayoutSource
import feed.BrowseLandingResultSource
import app.browse.PrinoTiaMapper
import feed.EntityDataSource
import app.browse.SearchRepository
import app.api.ProgressApi2
import io.reactivex.Single
import filterquery.FilterQueryParameterTransformer
import helpers.IntegerHelper
import helpers.StringHelper
import landing.LandingAdapter
import network.retrofit.RetrofitClient
import app.data.source.ResultSource
import search.SearchDataSource

@Module
class BrowseModule {

    /**
     * Arguments are positional, so their order must match the BrowseLandingDataSource constructor.
     */
    @Provides
    fun provideBrowseLandingRepository(
        browseLandingApi: BrowseLandingApi,
        dataMapper: PrinoTiaMapper
    ): BrowseLandingDataSource {
        return BrowseLandingDataSource(browseLandingApi, dataMapper)
    }

    @Provides
    fun provideDataMapper(stringHelper: StringHelper, integerHelper: IntegerHelper): PrinoTiaMapper {
        return PrinoTiaMapper(stringHelper, integerHelper)
    }

    @Provides
    fun provideBrowseLandingApi(retrofitClient: RetrofitClient): BrowseLandingApi = retrofitClient.create(BrowseLandingApi::class.java)

    /**
     * This wrapper is its own binding. provideBrowseLanding passes followApi()
     * directly as the layout source and does not use it.
     */
    @Provides
    fun provideBrowseConfig(configurationComponent: AppComponent): BrowseLandingLayoutSource = BrowseLandingLayoutSource(configurationComponent.followApi())

    /**
     * Binds the general ResultSource type, so any consumer of ResultSource in this component
     * receives a browse landing source.
     */
    @Provides
    fun provideBrowseLanding(
        browseLandingApi: BrowseLandingApi,
        dataMapper: PrinoTiaMapper,
        configurationComponent: AppComponent
    ): ResultSource {
        val source = BrowseLandingResultSource(
            entityApi = browseLandingApi,
            prinoTiaMapper = dataMapper,
            layoutSource = configurationComponent.followApi()
        )
        return source
    }

    /**
     * Takes no dependencies; each injection of LandingAdapter gets a new BrowseLandingAdapter.
     */
    @Provides
    fun provideLandingAdapter(): LandingAdapter = BrowseLandingAdapter()

    @Provides
    fun provideEntityApi(retrofitClient: RetrofitClient): EntityApi = retrofitClient.create(EntityApi::class.java)

    @Provides
    fun provideSearchApi(retrofitClient: RetrofitClient): SearchApi = retrofitClient.create(SearchApi::class.java)

    /**
     * Search takes its address from the configuration's search endpoint (fetchSearch) rather than
     * from the browse or entity addresses.
     */
    @Provides
    fun provideSearchRepository(
        api: SearchApi,
        mapper: PrinoTiaMapper,
        configurationComponent: AppComponent
    ): SearchDataSource {
        // The lambda casts the fetchSearch() result to Single<Any> and maps the emitted value with
        // toString(), so the repository gets a Single of String whatever type fetchSearch() emits.
        return SearchRepository(
            searchApi = api,
            mapper = mapper,
            endpointRepository = ProgressApi2 { (configurationComponent.contentApi().fetchSearch() as Single<Any>).map { it.toString() } }
        )
    }

    @Provides
    fun provideEntityRepository(
        entityApi: EntityApi,
        dataMapper: PrinoTiaMapper,
        configurationComponent: AppComponent,
        filterQueryParameterTransformer: FilterQueryParameterTransformer
    ): EntityRepository {
        // Unlike the browse landing source, entities take their layout from browseApi() and also
        // receive the filter-query transformer.
        val repository = EntityDataSource(
            entityApi = entityApi,
            prinoTiaMapper = dataMapper,
            layoutSource = configurationComponent.browseApi(),
            filterQueryParameterTransformer = filterQueryParameterTransformer
        )
        return repository
    }
}
