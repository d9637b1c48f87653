package handlers

import android.content.Intent
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import screens.openLink

/**
 * A web address that the app is opened with (WebDeepLinkHandler, between the app-scheme and the
 * fallback handlers): the server's deep-link endpoint names the app link it stands for, which opens
 * its screen; an answer that is no app link is not taken, and the address opens outside the app.
 */
@RunWith(RobolectricTestRunner::class)
class WebAddressLinksTest {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        val base = "http://127.0.0.1:${address.port}"
        createContext("/") { exchange ->
            val asked = URLDecoder.decode(exchange.requestURI.rawQuery.orEmpty(), "UTF-8")
            val body = when {
                exchange.requestURI.path == "/config/prod" -> """{"endpoints":{"fetchDeeplink":{"href":"$base/deeplink"}}}"""
                asked.endsWith("/2026/park") -> """{"deeplink":"newsapp://article/123"}"""
                else -> """{"deeplink":"https://elsewhere.example/promo"}"""
            }.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
        System.setProperty("content.server", base)
    }

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty("content.server")
    }

    @Test
    fun theSitesAppLinkOpensItsScreen() {
        assertEquals("com.evtetec.cuento.entity.article.ArticleEntityActivity", openLink("https://news.example/2026/park").component?.className)
    }

    @Test
    fun anAnswerThatIsNoAppLinkLeavesTheAddressToOpenOutside() {
        val intent = openLink("https://news.example/promo")
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://news.example/promo", intent.dataString)
    }
}
