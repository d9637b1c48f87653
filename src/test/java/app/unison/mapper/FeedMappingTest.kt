/*
 * Reads the home feed JSON fixture from the stubs directory and substitutes its {{base}}
 * placeholder. It then parses the text with the app's Moshi and maps it with
 * FeedResponseMapper.toFeed. The unknown-component callback records indexes in unknown and returns
 * null, so tests can see which positions the mapper could not handle.
 */
package app.unison.mapper

import app.cards2.ComponentData
import app.cards2.ContentBlock.Card2.GridCard
import app.feed.mapper.FeedResponseMapper
import com.evtetec.api.unison.component.PrinoTiaResponse
import di.network.Client
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home feed as the content server's stand-in serves it, read with the app's Moshi and mapped into cards. */
@RunWith(RobolectricTestRunner::class)
class FeedMappingTest {

    private val unknown = mutableListOf<Int>()

    private fun feed(json: String) = FeedResponseMapper.toFeed(
        Client.factory().moshi().adapter(PrinoTiaResponse::class.java).fromJson(json)!!,
        { _, index, _ -> unknown += index; null },
        "http://localhost/",
    )

    /**
     * The path is resolved against the working directory the tests run in. {{base}} becomes a host
     * with no trailing slash.
     */
    private fun home() = File("stubs/content/feed/home.json").readText().replace("{{base}}", "http://localhost")

    @Test
    fun theHomeFeedBecomesItsCardsInOrder() {
        val page = feed(home())
        val cards = page.components.map { (it as ComponentData.ImageComponentData).card as GridCard }
        assertEquals(listOf("story-1", "story-2", "story-3"), cards.map { it.id })
        assertEquals("City council approves new riverside park", cards[0].primaryText)
        assertEquals("newsapp://article/story-1", cards[0].tapAction.toString())
        assertTrue(unknown.isEmpty())
    }

    @Test
    fun componentsTheMappingDoesNotKnowGoToTheCallersMapperWithTheirIndex() {
        // Puts an unknown component ahead of the fixture's first one. It is reported as index 0
        // and left out, so the three stories still come through.
        val page = feed(home().replaceFirst("\"components\": [", "\"components\": [{\"type\": \"somethingNew\", \"id\": \"x\"},"))
        assertEquals(listOf(0), unknown)
        assertEquals(3, page.components.size)
    }
}
