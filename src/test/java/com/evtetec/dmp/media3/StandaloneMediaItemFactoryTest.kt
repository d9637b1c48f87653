/*
 * Calls StandaloneMediaItemFactory.mediaItem directly, outside any player, with a session id and
 * standalone parameters varied through item(). It then checks the payload's Media3 MediaItem,
 * start position and DRM session provider, plus the fetched event the factory emits.
 */
package com.evtetec.dmp.media3

import androidx.media3.common.C
import com.evtetec.dmp.AuthorizationData
import com.evtetec.dmp.Partner
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.PositionType
import com.evtetec.dmp.internal.network.OkHttpEventListenerFactory
import com.evtetec.dmp.internal.pqoe.PqoeEventData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A standalone stream's media item: its address, start, and the DRM that a token and a licence address call for. */
@RunWith(RobolectricTestRunner::class)
class StandaloneMediaItemFactoryTest {

    /**
     * replay = 1 keeps the last emitted event in replayCache, so the first case can read the
     * fetched report after mediaItem returns, without a collector.
     */
    private val fetched = MutableSharedFlow<PqoeEventData>(replay = 1)
    /**
     * Dispatchers.Unconfined runs the factory's launched work in the caller's thread until it
     * first suspends.
     */
    private val factory = StandaloneMediaItemFactory(fetched, CoroutineScope(Dispatchers.Unconfined), okHttpEventListenerFactory = OkHttpEventListenerFactory()) { null }

    /**
     * The defaults describe a clear stream played from the start; mediaItem suspends, so
     * runBlocking waits for it.
     */
    private fun item(playlist: String? = "http://127.0.0.1:9/master.m3u8", token: String? = null, licenseUrl: String? = null, position: PositionType = PositionType.Start) =
        runBlocking {
            factory.mediaItem(
                PlaybackSession.MediaParameters(AuthorizationData.DIRECT, position,
                    playbackParameters = PlaybackSession.PlaybackParameters(Partner.Standalone, playlist = playlist, token = token, licenseUrl = licenseUrl)),
                "session-1",
            )
        }

    @Test
    fun aClearStreamIsItsPlaylistFromTheGivenPositionAndIsReportedFetched() {
        val payload = item(position = PositionType.Position(42_000))
        assertEquals("session-1", payload.mediaItem.mediaId)
        assertEquals("http://127.0.0.1:9/master.m3u8", payload.mediaItem.localConfiguration!!.uri.toString())
        assertEquals("application/x-mpegURL", payload.mediaItem.localConfiguration!!.mimeType)
        // Position(42_000) comes through as positionMs 42000, and the media id is the session id
        // passed in.
        assertEquals(42_000L, payload.positionMs)
        assertNull(payload.mediaItem.localConfiguration!!.drmConfiguration)
        assertNull(payload.drmSessionManagerProvider)
        assertEquals("http://127.0.0.1:9/master.m3u8", (fetched.replayCache.single() as PqoeEventData.OnFetched).urlInfo!!.url)
    }

    @Test
    fun withoutAPlaylistThereIsNoItem() {
        assertThrows(MediaItemUnavailableException::class.java) { item(playlist = null) }
    }

    @Test
    fun aTokenAndALicenceAddressMakeAWidevineItemAuthorizedByBearerToken() {
        val drm = item(token = "abc", licenseUrl = "http://127.0.0.1:9/license")
        val configuration = drm.mediaItem.localConfiguration!!.drmConfiguration!!
        assertEquals(C.WIDEVINE_UUID, configuration.scheme)
        assertEquals("http://127.0.0.1:9/license", configuration.licenseUri.toString())
        // The bare token "abc" gains the Bearer prefix, while a token that already starts with
        // "Bearer " is kept as is, not doubled.
        assertEquals("Bearer abc", configuration.licenseRequestHeaders["Authorization"])
        // A DRM item also carries its own session manager provider, which the clear case leaves
        // null.
        assertNotNull(drm.drmSessionManagerProvider)
        assertEquals("Bearer abc", item(token = "Bearer abc", licenseUrl = "http://127.0.0.1:9/license")
            .mediaItem.localConfiguration!!.drmConfiguration!!.licenseRequestHeaders["Authorization"])
    }

    @Test
    fun aTokenWithoutALicenceAddressOrTheReversePlaysClear() {
        // A blank licence address counts as none, and a licence address with no token plays clear
        // too; DRM needs both.
        for (payload in listOf(item(token = "abc", licenseUrl = " "), item(licenseUrl = "http://127.0.0.1:9/license"))) {
            assertNull(payload.mediaItem.localConfiguration!!.drmConfiguration)
        }
    }
}
