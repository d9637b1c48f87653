/*
 * Serves a fixed story JSON from a loopback server and points Client.CONTENT_SERVER at it. It
 * builds the app's client with a named cache and a plain OkHttpClient, then calls a Retrofit
 * interface through it. The checks cover how the JSON's timestamps are read, the Accept header the
 * server saw and where the HTTP cache lives.
 */
package di.network

import android.app.Application
import app.content.Timestamp
import com.sun.net.httpserver.HttpServer
import di.network.cache.HttpCacheName
import io.reactivex.Single
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.http.GET

/** A call through the base client that the app builds (NetworkModule, joined by Client.Factory). */
@RunWith(RobolectricTestRunner::class)
class NetworkStackTest {

    /**
     * The Timestamp fields let the test see an ISO string and a JSON null turned into Timestamp
     * values.
     */
    data class Story(val id: String, val published: Timestamp, val updated: Timestamp)

    interface StoryApi {
        /**
         * A relative path, resolved against the base address taken from CONTENT_SERVER.
         */
        @GET("story/1")
        fun story(): Single<Story>
    }

    private val accepts = mutableListOf<String?>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/story/1") { exchange ->
            accepts += exchange.requestHeaders.getFirst("Accept")
            val body = """{"id":"1","published":"2024-03-01T12:00:00Z","updated":null}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty(Client.CONTENT_SERVER)
    }

    @Test
    fun aCallGoesToTheContentServerAsJsonThroughTheNamedCache() {
        System.setProperty(Client.CONTENT_SERVER, "http://127.0.0.1:${server.address.port}")
        val application = RuntimeEnvironment.getApplication() as Application
        val client = Client.factory().create(application, HttpCacheName("test-http-cache"), OkHttpClient())

        val story = client.retrofit().create(StoryApi::class).story().blockingGet()

        assertEquals("1", story.id)
        // 2024-03-01T12:00:00Z is 1709294400000 ms after the epoch; the null updated field comes
        // back as Timestamp.Unspecified, not null.
        assertEquals(Timestamp.Date(java.util.Date(1709294400000L)), story.published)
        assertEquals(Timestamp.Unspecified, story.updated)
        assertEquals(listOf("application/json"), accepts)
        // The cache directory is the cache name placed under the application's cacheDir.
        assertEquals(File(application.cacheDir, "test-http-cache"), client.retrofit().okHttpClient.cache!!.directory)
    }
}
