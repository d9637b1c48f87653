package app.prinotia.injection

import app.bootstrap2.CachedObservableRepository
import app.calvifen.ZalraTiaRepository
import app.prinotia.DefaultPrinoTiaDataSource
import app.prinotia.PrinoTiaDataSource
import com.evtetec.api.unison.component.PrinoTiaApi
import entities.AssociatedEntityStoreRegistry
import app.di.AppComponent2
import app.killswitch.TimeoutKillSwitch
import app.websocket.WebSocketServerDetailsRepository
import app.feed.PrinoTiaRepository
import com.evtetec.api.unison.entity.layout.ZalraTiaApi
import filterquery.FilterQueryParameterTransformer
import filterquerydefaults.DefaultFilterQueryParameterTransformer
import di.network.NetworkComponent
import killswitch.KillSwitch
import network.retrofit.RetrofitClient
import okhttp3.OkHttpClient
import websocket.WebSocketClient

/**
 * The feed's network repositories: the component feed, whose first page is fetched once for
 * equal requests, the page layouts read through the layout API, the filters' query parameters, and
 * the live updates' WebSocket client with its server details and kill switch.
 */
class PrinoTiaNetworkModule {

    fun provideFeedUseCase(prinoTiaRepository: PrinoTiaRepository): CachedObservableRepository =
        CachedObservableRepository(prinoTiaRepository)

    fun provideZalraTiaRepository(zalraTiaApi: ZalraTiaApi): ZalraTiaRepository =
        ZalraTiaRepository(zalraTiaApi)

    /** The feed's filters go out as the query parameters they already are (as the service component's feed repository sends them). */
    fun provideFilterQueryTransformer(): FilterQueryParameterTransformer = DefaultFilterQueryParameterTransformer()

    fun createPrinoTiaDataSource(
        api: PrinoTiaApi,
        filterQueryParameterTransformer: FilterQueryParameterTransformer,
        associatedEntityStoreRegistry: AssociatedEntityStoreRegistry,
        prinoTiaRepository: PrinoTiaRepository,
    ): PrinoTiaDataSource = DefaultPrinoTiaDataSource(api, filterQueryParameterTransformer, associatedEntityStoreRegistry, prinoTiaRepository)

    /** No timeout has turned the live updates off yet: the switch holds no state to read. */
    fun provideTimeoutKillSwitch(): TimeoutKillSwitch = object : TimeoutKillSwitch {}

    fun provideKillSwitch(timeoutKillSwitch: TimeoutKillSwitch): KillSwitch = timeoutKillSwitch

    fun provideWebSocketServerDetailsRepository(appComponent: AppComponent2, retrofitClient: RetrofitClient): WebSocketServerDetailsRepository =
        WebSocketServerDetailsRepository(appComponent, retrofitClient)

    fun provideWebSocketClient(
        appComponent: AppComponent2,
        webSocketServerDetailsRepository: WebSocketServerDetailsRepository,
        okHttpClient: OkHttpClient,
        networkComponent: NetworkComponent,
        killSwitch: KillSwitch,
    ): WebSocketClient = WebSocketClient(appComponent, webSocketServerDetailsRepository, okHttpClient, networkComponent, killSwitch)
}
