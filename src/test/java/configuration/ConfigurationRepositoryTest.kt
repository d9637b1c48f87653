/*
 * Runs ConfigurationModule's repository against a loopback HTTP server that answers every /config/
 * path with the same endpoint JSON and records each path asked for. The server's address goes into
 * the CONTENT_SERVER system property before any repository is built. The environment name is
 * written straight into the shared preferences the debug settings read. Rx work runs on the
 * trampoline scheduler, so each blockingGet finishes on the test thread. The recorded paths show
 * how many configuration reads happened and for which environment.
 */
package configuration

import android.app.Application
import android.content.Context
import app.config3.DebugEnvironment
import app.di2.ConfigurationModule
import app.di2.StorageModule
import com.sun.net.httpserver.HttpServer
import di.network.Client
import endpoint.EndpointIdentifier
import endpointresolution.resolve
import endpointresolution.resolveWith
import io.reactivex.schedulers.Schedulers
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The endpoint configuration as ConfigurationModule builds it: read once from the content server for
 * the environment that the debug settings store (PROD when none or an unknown one is stored), its
 * endpoints looked up by key with `{id}` filled in, and a failed read tried again on the next lookup.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigurationRepositoryTest {

    private val application = RuntimeEnvironment.getApplication() as Application
    private val requests = mutableListOf<String>()
    private var failures = 0
    /**
     * Port 0 lets the system choose a free loopback port, which is read back from address when the
     * property is set.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/config/") { exchange ->
            requests += exchange.requestURI.path
            // The body holds a templated href, a plain string endpoint and an endpoint with no
            // href, covering the three lookup outcomes checked below.
            val body = """{"environment":"qa","endpoints":{"fetchArticle":{"href":"https://cms/article/{id}?v={version}"},
                |"fetchHome":"https://cms/home","broken":{"metadata":{}}}}""".trimMargin().toByteArray()
            // failures counts down once per request, so with failures at 1 the first request gets
            // 503 and later ones 200; the body is sent either way.
            val status = if (failures-- > 0) 503 else 200
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
        System.setProperty(ConfigurationRepository.CONTENT_SERVER, "http://127.0.0.1:${address.port}/")
    }

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty(ConfigurationRepository.CONTENT_SERVER)
    }

    private fun repository() = ConfigurationModule().provideConfigurationRepository(
        StorageModule().provideEnvironmentSettings(application), application.assets, Client.factory().moshi(), Schedulers.trampoline(),
    )

    private fun key(value: String) = object : EndpointIdentifier {
        override val value = value
    }

    /**
     * Uses commit so the stored environment is written synchronously before the repository is
     * built.
     */
    private fun storeEnvironment(name: String) =
        application.getSharedPreferences("sharedPreferenceDownloadSettings", Context.MODE_PRIVATE).edit().putString("environment", name).commit()

    @Test
    fun theStoredEnvironmentsConfigurationIsReadOnceAndItsEndpointsFilledIn() {
        storeEnvironment(DebugEnvironment.QA.name)
        val configuration = repository()
        // The id is form-encoded into the path: the space becomes + and the slash %2F, while
        // {version}, given no value, stays as written.
        assertEquals("https://cms/article/a+b%2Fc?v={version}", configuration.findEndpoint(key("fetchArticle")).resolveWith("id" to "a b/c").blockingGet())
        assertEquals("https://cms/home", configuration.findEndpoint(key("fetchHome")).resolve().blockingGet())
        // An endpoint without an href and a key absent from the map both complete empty, which
        // blockingGet returns as null.
        assertNull(configuration.findEndpoint(key("broken")).blockingGet())
        assertNull(configuration.findEndpoint(key("fetchNothing")).blockingGet())
        // Four lookups but one request: the configuration is fetched once and kept.
        assertEquals(listOf("/config/qa"), requests)
    }

    @Test
    fun anUnknownStoredEnvironmentReadsProductionAndAFailedReadIsTriedAgain() {
        // STAGING is not a known environment name, so the production configuration is asked for.
        storeEnvironment("STAGING")
        failures = 1
        val configuration = repository()
        // The first read gets 503 and its lookup fails. The failure is not kept, so the next
        // lookup reads again and gets 200.
        assertTrue(runCatching { configuration.findEndpoint(key("fetchHome")).blockingGet() }.isFailure)
        assertEquals("https://cms/home", configuration.findEndpoint(key("fetchHome")).resolve().blockingGet())
        assertEquals(listOf("/config/prod", "/config/prod"), requests)
    }
}
