// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package playbacksetup

import app.ads.AdRequestProvider
import app.config2.GamRequestData
import app.model.AuthorizationPayload
import app.playback.MediaDataSourceData
import app.session.SessionManager
import authentication.AuthenticationManager
import creationanalytics.CreationAnalyticsTracker
import datasource.DataSourceManager
import io.reactivex.Single
import media.MediaItem2

/** The media items of a data source. */
fun fetchMediaItems(data: MediaDataSourceData, dataSourceManager: DataSourceManager, tracker: CreationAnalyticsTracker): Single<List<MediaItem2>> =
    dataSourceManager.load(data).doOnSuccess { items -> tracker.setCurrentMediaItem(items.firstOrNull()) }

/** The item that [selector] picks. */
fun selectMediaItem(items: List<MediaItem2>, selector: (List<MediaItem2>) -> MediaItem2): MediaItem2 = selector(items)

/** The item's authorization. */
fun getCachedNetworkIdAndAuth(item: MediaItem2, authenticationManager: AuthenticationManager, tracker: CreationAnalyticsTracker): Single<AuthorizationPayload> =
    authenticationManager.authorize(item).doOnSuccess { tracker.setCurrentMediaItem(item) }

/** The item's ad request, with the item and its authorization. */
fun getIma(advertisingInfoService: AdRequestProvider, item: MediaItem2, payload: AuthorizationPayload): Single<Triple<MediaItem2, AuthorizationPayload, GamRequestData>> =
    advertisingInfoService.createAdRequest(item, payload).map { Triple(item, payload, it) }

/** The parameters that the item's new playback session is sent with. */
fun createPlaybackSession(item: MediaItem2, gamRequestData: GamRequestData, sessionManager: SessionManager, tracker: CreationAnalyticsTracker, payload: AuthorizationPayload): Single<Map<String, String>> =
    Single.fromCallable { sessionManager.buildParameters(item.type().name.lowercase(), gamRequestData, !gamRequestData.noAd) + tracker.trackingContext() }
