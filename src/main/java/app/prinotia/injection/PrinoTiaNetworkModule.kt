package app.prinotia.injection

import app.bootstrap2.CachedObservableRepository
import app.calvifen.ZalraTiaRepository
import app.feed.PrinoTiaRepository
import com.evtetec.api.unison.entity.layout.ZalraTiaApi
import filterquery.FilterQueryParameterTransformer
import filterquerydefaults.DefaultFilterQueryParameterTransformer

/**
 * The feed's network repositories: the component feed, whose first page is fetched once for
 * equal requests, the page layouts read through the layout API, and the filters' query parameters.
 */
class PrinoTiaNetworkModule {

    fun provideFeedUseCase(prinoTiaRepository: PrinoTiaRepository): CachedObservableRepository =
        CachedObservableRepository(prinoTiaRepository)

    fun provideZalraTiaRepository(zalraTiaApi: ZalraTiaApi): ZalraTiaRepository =
        ZalraTiaRepository(zalraTiaApi)

    /** The feed's filters go out as the query parameters they already are (as the service component's feed repository sends them). */
    fun provideFilterQueryTransformer(): FilterQueryParameterTransformer = DefaultFilterQueryParameterTransformer()
}
