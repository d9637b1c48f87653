/*
 * Feeds hand-written JSON through the network client's Moshi adapter and
 * FeedResponseMapper.toFeed, then checks the mapped cards. cards wraps each card's JSON in a
 * component of type card with an optional layout list. It passes a resolver that returns null and
 * a localhost base URL. Every mapped component is cast to ImageComponentData, so any other kind
 * fails the test. Dates are built relative to now, so relative wording can be checked.
 */
package app.unison.mapper

import app.cards2.ComponentData
import app.cards2.ContentBlock.Card2
import app.cards2.StateBadge
import app.cards2.StateBadgeType
import app.content.Content2
import app.content.DurationBadge
import app.content.GalleryBadge
import app.feed.mapper.FeedResponseMapper
import com.evtetec.api.unison.component.PrinoTiaResponse
import di.network.Client
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How a feed's card reads its detail line, badges, link and group from the server's card. */
@RunWith(RobolectricTestRunner::class)
class CardRulesTest {

    /**
     * layout is inserted raw between brackets, so callers pass quoted JSON strings; the cast
     * throws ClassCastException for a component that is not an image card.
     */
    private fun cards(vararg cards: String, layout: String = "") = FeedResponseMapper.toFeed(
        Client.factory().moshi().adapter(PrinoTiaResponse::class.java).fromJson(
            """{"components": [${cards.joinToString { """{"type": "card", "layout": [$layout], "data": {"card": $it}}""" }}]}""")!!,
        { _, _, _ -> null },
        "http://localhost/",
    ).components.map { it as ComponentData.ImageComponentData }

    /**
     * Truncated to whole seconds before being written into the JSON.
     */
    private fun ago(hours: Long) = Instant.now().minus(Duration.ofHours(hours)).truncatedTo(ChronoUnit.SECONDS)

    /**
     * The value is inserted raw, so non-timestamp text such as "yesterday" can be tested.
     */
    private fun date(value: Any) = """{"type": "date", "value": "$value", "format": "relative"}"""

    @Test
    fun theDetailLineTellsHowLongAgoAndGivesTheDurationToItsBadge() {
        val card = cards("""{"id": "a", "style": "regular", "title": "A", "content": {"id": "a", "type": "article"},
            "attributes": {"hasDurationBadge": true},
            "detailTags": [${date(ago(0))}, ${date(ago(30))}, ${date("yesterday")}, {"type": "duration", "value": "2:30"}]}""").single().card as Card2.GridCard
        // Worked case: 0 h ago reads "Just Now", 30 h ago reads "1 day ago", and "yesterday" maps
        // to an empty string; with hasDurationBadge set, the duration tag goes to the badge and
        // not the detail line.
        assertEquals(listOf("Just Now", "1 day ago", ""), card.detailTags)
        assertEquals(DurationBadge("2:30"), card.durationBadge)
        val blog = cards("""{"id": "b", "style": "regular", "title": "B", "content": {"id": "b", "type": "blog"}, "detailTags": [${date(ago(0))}]}""")
        // A blog's relative date is prefixed with "Updated".
        assertEquals(listOf("Updated Just Now"), (blog.single().card as Card2.GridCard).detailTags)
    }

    @Test
    fun aGalleryCountsItsPhotosAndTheStateBadgeNamesTheStory() {
        val card = cards("""{"id": "g", "style": "regular", "title": "G", "content": {"id": "g", "type": "gallery"},
            "detailTags": [{"type": "count", "count": 3}], "metadataTags": [{"title": "Weather", "category": "topic"}, {"title": "12", "category": "count"}],
            "contentStateBadge": {"type": "badge:breaking", "text": "Breaking"}, "mediaBadge": {"type": "badge:photoGallery"}}""").single().card as Card2.GridCard
        // A count of 3 on a gallery reads "3 Photos".
        assertEquals(listOf("3 Photos"), card.detailTags)
        // The counter comes from the metadata tag with category count, "12", and not from the
        // topic tag.
        assertEquals(GalleryBadge("12"), card.counter)
        assertEquals(StateBadge("Breaking", StateBadgeType.BREAKING_NEWS), card.stateBadge)
        // "badge:photoGallery" maps to the PHOTO_GALLERY media badge.
        assertEquals("PHOTO_GALLERY", card.mediaBadge.type.name)
    }

    @Test
    fun aCardThatPlaysInlineLinksThroughAReference() {
        val (playing, plain) = cards(
            """{"id": "v", "style": "regular", "title": "V", "content": {"id": "v", "type": "video"}, "attributes": {"autoplay": true}}""",
            """{"id": "w", "style": "regular", "title": "W", "content": {"id": "w", "type": "video"}}""",
        )
        assertTrue(playing.link is Content2.Reference)
        assertEquals("v", (playing.link as Content2.Reference).id)
        // Without autoplay, the video's link is neither a Reference nor Empty.
        assertTrue(plain.link !is Content2.Reference && plain.link != Content2.Empty)
    }

    @Test
    fun aGroupLeavesOutItsUntitledCardsAndOnlyAnInterestModuleGroupCountsFollows() {
        val group = cards("""{"id": "grp", "style": "group", "cards": [{"id": "x", "style": "regular", "title": "X"}, {"id": "y", "style": "regular"}]}""")
        // "y" has no title, so the group keeps only "x".
        assertEquals(listOf("x"), (group.single().card as Card2.BannerCard).cards.map { (it as ComponentData.ImageComponentData).card.id })
        val placeholder = """{"id": "p", "style": "groupPlaceholder", "url": "http://feed/p"}"""
        assertEquals(Content2.Empty, (cards(placeholder).single().card as Card2.CardGroupPlaceholder).content)
        // With the "style:interestModule" layout, the same placeholder gets content instead of
        // Empty.
        assertNotEquals(Content2.Empty, (cards(placeholder, layout = "\"style:interestModule\"").single().card as Card2.CardGroupPlaceholder).content)
    }
}
