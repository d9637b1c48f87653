/*
 * Builds small feed JSON payloads by hand, parses them with the app's Moshi adapter and passes
 * them through FeedResponseMapper.toFeed. Each test then asserts which components survive and what
 * shape they take. The feed helper wraps any number of component strings into one components
 * array. The card helper supplies a card component whose style defaults to regular. The mapper's
 * callback for components it cannot map records each index in the shared unknown list and returns
 * null, so a test can check both the mapped output and where unknown components sat.
 */
package app.unison.mapper

import android.net.Uri
import app.cards2.ComponentData
import app.cards2.ContentBlock.Block
import app.cards2.ContentBlock.Card2.GridCard
import app.content.BaseInteraction
import app.content.BaseInteraction.DirectAction
import app.content.BaseInteraction.GeneratedAction
import app.content.BaseInteraction.Gravity
import app.content.BaseInteraction.Invocation
import app.content.BaseInteraction.Level
import app.content.BaseInteraction.MenuAction
import app.content.BaseInteraction.Placement
import app.content.BaseInteraction.ReadingDirection
import app.feed.mapper.FeedResponseMapper
import com.evtetec.api.unison.component.PrinoTiaResponse
import di.network.Client
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules by which the unison mapping keeps, drops and tags a feed's components (read with the app's Moshi). */
@RunWith(RobolectricTestRunner::class)
class ComponentRulesTest {

    /**
     * Filled only by the callback in feed. JUnit makes a new instance of the class for each test
     * method, so the list starts empty in every test.
     */
    private val unknown = mutableListOf<Int>()

    /**
     * The !! fails the test at once if Moshi parses the payload to null. Only the components of
     * the mapped feed are returned.
     */
    private fun feed(vararg components: String) = FeedResponseMapper.toFeed(
        Client.factory().moshi().adapter(PrinoTiaResponse::class.java).fromJson("""{"components": [${components.joinToString()}]}""")!!,
        { _, index, _ -> unknown += index; null },
        "http://localhost/",
    ).components

    private fun card(id: String, style: String = "regular") = """{"type": "card", "data": {"card": {"id": "$id", "style": "$style", "title": "T $id"}}}"""

    @Test
    fun aNodeDropsRepeatedCardsAndHandsItsChildrenOnlyTheTagsThatReachThem() {
        // The items are a, b, a, c, d. The second a is expected to be dropped, leaving four cards.
        // The node itself keeps all three layout tags as given, ads:none included.
        val node = feed(
            """{"type": "node", "layout": ["style:takeover", "theme:lightblue", "ads:none"], "data": {"id": "n1",
               "attributes": {"layout": "grid"}, "items": [${card("a")}, ${card("b")}, ${card("a")}, ${card("c")}, ${card("d")}]}}""",
        ).single().block<Block.ArticleBlock>()
        val cards = node.blocks.map { (it as ComponentData.ImageComponentData).card as GridCard }
        assertEquals(listOf("a", "b", "c", "d"), cards.map { it.id })
        assertEquals(listOf("style:takeover", "theme:lightblue", "ads:none"), node.tags)
        // Children are expected to inherit the style and theme tags but not ads:none. They also
        // gain NestedInNode, decoration:noBackground and a theme tag with a child suffix.
        val inherited = listOf("NestedInNode", "style:takeover", "theme:lightblue", "decoration:noBackground", "theme:lightblue:child")
        // cards[2] is c. Only it gets the extra style:takeover:lead tag; d, at cards[3], has the
        // inherited tags alone.
        assertEquals(inherited + "style:takeover:lead", cards[2].tags)
        assertEquals(inherited, cards[3].tags)
        // Index 3 is d's place among the four kept cards, while ParentChildCount 5 counts all five
        // items, the duplicate included. The recommendationId key is filtered out because its
        // value is not checked here.
        assertEquals(mapOf("GroupType" to "GRID", "GroupOrientation" to "VERTICAL", "Index" to "3", "ParentChildCount" to "5"),
            cards[3].context.filterKeys { it != "recommendationId" })
    }

    @Test
    fun aVariantStaysOnlyWithItsDefaultComponentAndGivesItsContentTheVariantId() {
        // %s is filled by format with the defaultComponentId. The second variant's card uses a
        // style the mapper does not know.
        val variant = """{"type": "variant", "data": {"defaultComponentId": "%s", "components": [
            {"id": "one", "content": ${card("x")}}, {"id": "two", "content": ${card("y", "unknownStyle")}}]}}"""
        // A default id that matches neither variant drops the whole variant component.
        assertTrue(feed(variant.format("three")).isEmpty())
        // With default two, the variant is kept even though its own card cannot be mapped.
        val kept = feed(variant.format("two")).single().block<Block.Variant2>()
        assertEquals("two", kept.defaultVariantId)
        assertEquals(listOf("one", "two"), kept.components.map { it.conditionalId })
        // The mapped card's id is expected to be replaced by the variant's variantId rather than
        // stay x.
        assertEquals(kept.variantId, ((kept.components[0].data as ComponentData.ImageComponentData).card as GridCard).id)
        // The unmappable card stays as an entry with null data, so conditionalIds still lists both
        // variants.
        assertEquals(null, kept.components[1].data)
    }

    @Test
    fun anAdSlotNeedsAProviderTagWithAName() {
        // Quotes each tag as a JSON string inside the layout array.
        fun slot(vararg tags: String) = """{"type": "adSlot", "layout": [${tags.joinToString { "\"$it\"" }}], "data": {"slotName": "top"}}"""
        // One slot has no provider tag and the other has a provider with a blank name, so both are
        // expected to be dropped.
        assertTrue(feed(slot("style:ad"), slot("adProvider: ")).isEmpty())
        // The tags give a blank provider, then gam, then other. The expected gam shows that the
        // first provider with a non-blank name is used and later ones are ignored.
        val ad = feed(slot("style:ad", "adProvider: ", "adProvider:gam", "adProvider:other")).single().block<Block.AdSlot>()
        assertEquals("gam", ad.providerName)
        assertEquals("top", ad.slotName)
    }

    @Test
    fun aBylineShowsWithAPublishedTimeOrWithRolesOfResolvedContent() {
        val content = """"content": {"id": "story-1", "type": "article"}"""
        // b1 has roles but no content, and b2 has content but neither roles nor a published time.
        // Both are expected to be dropped.
        assertTrue(feed("""{"type": "byline", "data": {"id": "b1", "roles": ["author"]}}""",
            """{"type": "byline", "data": {"id": "b2", $content}}""").isEmpty())
        // A published time on its own is enough for a byline to show.
        val shown = feed("""{"type": "byline", "data": {"id": "b3", "published": "Dec 16"}}""").single().block<Block.Byline2>()
        assertEquals("Dec 16", shown.published)
    }

    @Test
    fun anAdaptiveCardKeepsThePartsAndInteractionsItKnows() {
        // Of the two embedded parts, only the label unit is expected to be kept; poll is dropped.
        val card = feed("""{"type": "adaptiveCard", "data": {"attributes": {"style": "inline"},
            "embeddedData": {"unit": {"type": "label", "label": {"text": "Heat map"}}, "poll": {"type": "poll"}},
            "interactions": [{"kind": "direct", "id": "no-link"}, {"kind": "share"},
                {"kind": "menu", "id": "empty", "options": [{"kind": "direct"}]},
                {"kind": "menu", "id": "more", "placement": "inline", "options": [{"kind": "direct", "id": "open", "destination": "newsapp://article/1", "gravity": "left"}]},
                {"kind": "generated", "id": "swipe", "invocation": "swipe", "level": "destructive"}]}}""").single().block<Block.AdaptiveCard2>()
        assertEquals(setOf("unit"), card.dataGroup.keys)
        assertEquals(mapOf("style" to "inline"), card.attributes)
        // Five interactions go in. The direct one without a destination, share, and the menu whose
        // only option lacks an id are expected to be dropped, which leaves the menu "more" and the
        // generated "swipe" first.
        val (menu, generated) = card.interactions.map { it as BaseInteraction }
        assertEquals(listOf("more", Placement.INLINE), (menu as MenuAction).let { listOf(it.id, it.placement) })
        // Fields missing from the JSON are expected to take defaults, such as level
        // NON_DESTRUCTIVE. The two trailing nulls are DirectAction fields that the option leaves
        // unset.
        assertEquals(DirectAction("open", Level.NON_DESTRUCTIVE, Gravity.LEFT, Uri.parse("newsapp://article/1"), null, null), menu.options.single())
        // Gravity ANTI_READING and ReadingDirection RIGHT are expected even though the JSON gives
        // neither.
        assertEquals(GeneratedAction("swipe", Level.DESTRUCTIVE, Gravity.ANTI_READING, Invocation.SWIPE, ReadingDirection.RIGHT), generated)
    }

    @Test
    fun cardsOfAnUnknownStyleAreDroppedWhileUnknownComponentsGoToTheCallerInPlace() {
        // The unknown component is reported as index 2, its position in the input counting the
        // dropped hero card. It is absent from the output because the callback returns null.
        val components = feed(card("a"), card("b", "hero"), """{"type": "somethingNew"}""", card("c"))
        assertEquals(listOf("a", "c"), components.map { ((it as ComponentData.ImageComponentData).card as GridCard).id })
        assertEquals(listOf(2), unknown)
    }
}
