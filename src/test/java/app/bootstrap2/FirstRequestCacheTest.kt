package app.bootstrap2

import io.reactivex.Single
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

/**
 * The splash's home prefetch and home share their first request (FirstRequestCacher, under
 * CachedIdentifierRepository and CachedObservableRepository): only the first two equal requests
 * made within a minute share one fetch.
 */
@RunWith(RobolectricTestRunner::class)
class FirstRequestCacheTest {

    private var fetches = 0
    private val cache = object : FirstRequestCacher() {}

    private fun request(key: String): String =
        cache.cachedSingle(key) { Single.fromCallable { "$key#${++fetches}" } }.blockingGet()

    @Test
    fun theFirstTwoEqualRequestsShareOneFetchAndLaterOnesFetchAgain() {
        assertEquals("home#1", request("home"))
        assertEquals("home#1", request("home"))
        assertEquals("home#2", request("home"))
    }

    @Test
    fun anotherKeyFetchesForItself() {
        assertEquals("home#1", request("home"))
        assertEquals("article#2", request("article"))
        assertEquals("home#3", request("home"))
    }

    @Test
    fun aFirstRequestAMinuteOldIsNotShared() {
        assertEquals("home#1", request("home"))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60))
        assertEquals("home#2", request("home"))
    }
}
