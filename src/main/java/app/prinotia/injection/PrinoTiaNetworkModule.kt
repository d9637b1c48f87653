package app.prinotia.injection

import app.bootstrap2.CachedObservableRepository
import app.calvifen.ZalraTiaRepository
import app.feed.PrinoTiaRepository
import com.evtetec.api.unison.entity.layout.ZalraTiaApi

/**
 * The feed's network repositories: the component feed, whose first page is fetched once for
 * equal requests, and the page layouts read through the layout API.
 */
class PrinoTiaNetworkModule {

    fun provideFeedUseCase(prinoTiaRepository: PrinoTiaRepository): CachedObservableRepository =
        CachedObservableRepository(prinoTiaRepository)

    fun provideZalraTiaRepository(zalraTiaApi: ZalraTiaApi): ZalraTiaRepository =
        ZalraTiaRepository(zalraTiaApi)
}
