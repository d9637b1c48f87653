/*
 * Parses a layout JSON built from the given section strings with the app's Moshi, calls
 * mapSectionsWithDefaults on it and checks the sections that come out. Each test pins down which
 * section sources, update types and action bar items survive the mapping, and in what order.
 */
package app.unison.mapper

import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.content.Updates2
import app.layout.Section.ActionBar2.Item
import app.source.ComponentSource
import com.evtetec.api.unison.entity.layout.ZalraTiaResponse
import di.network.Client
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How a layout's sections become the screen's sections, as the layout sources map them. */
@RunWith(RobolectricTestRunner::class)
class SectionRulesTest {

    /**
     * Each argument is one section object. They are joined into the sections array of a layout
     * with the fixed id page.
     */
    private fun sections(vararg sections: String) =
        Client.factory().moshi().adapter(ZalraTiaResponse::class.java)
            .fromJson("""{"layout": {"id": "page", "sections": [${sections.joinToString()}]}}""")!!.layout.mapSectionsWithDefaults()

    @Test
    fun sectionsKeepTheirOrderAndOnlyTheDownloadsCustomSourceIsKnown() {
        // Of the four sections, the custom one named saved is expected to be dropped. Feed, inline
        // components and downloads are kept in input order.
        val mapped = sections(
            """{"id": "feed", "dataSource": {"type": "feed", "url": "http://feed/top"}}""",
            """{"id": "saved", "dataSource": {"type": "custom", "identifier": "saved"}}""",
            """{"id": "inline", "dataSource": {"type": "components", "components": [
                {"type": "card", "data": {"card": {"id": "c1", "style": "regular", "title": "One"}}}, {"type": "somethingNew"}]}}""",
            """{"id": "downloads", "dataSource": {"type": "custom", "identifier": "downloads"}}""",
        )
        assertEquals(listOf("feed", "inline", "downloads"), mapped.map { it.id })
        assertEquals(ComponentSource.Feed("http://feed/top"), mapped[0].dataSource)
        // The inline source keeps only the card it can map; the unknown component is left out
        // rather than passed on.
        assertEquals(listOf("c1"), (mapped[1].dataSource as ComponentSource.Components).components.map { ((it as ComponentData).block as ContentBlock.Card2.GridCard).id })
        assertEquals(ComponentSource.Downloads, mapped[2].dataSource)
        // A section with no actionBar in its JSON is expected to get an empty item list.
        assertEquals(emptyList<Item>(), mapped[2].actionBar.items)
    }

    @Test
    fun onlyFastcastUpdatesCarryOver() {
        // The first update has type fastcastUpdate and is expected to be dropped. Only the
        // fastcast entry maps, and it carries its id f1.
        val section = sections("""{"id": "live", "dataSource": {"type": "feed", "url": "http://feed/live"}, "updates": [
            {"type": "fastcastUpdate", "fastcast": {"channel": "c", "topic": "t"}}, {"type": "fastcast", "fastcast": {"id": "f1", "topic": "t"}}]}""").single()
        assertEquals(listOf(Updates2.Fastcast("f1")), section.updates)
    }

    @Test
    fun actionBarItemsThatCannotWorkAreLeftOut() {
        // A sort with no defaultValue, a filter with no filters and a view option with no option
        // sets are expected to be left out. The disabled direct item still stays.
        val items = sections("""{"id": "feed", "dataSource": {"type": "feed", "url": "http://feed/top"}, "actionBar": {"items": [
            {"type": "sort", "id": "no-default", "sorts": {"options": [{"key": "date", "label": "Newest"}]}},
            {"type": "sort", "id": "sort", "sorts": {"defaultValue": "date", "options": [{"key": "date", "label": "Newest"}, {"key": "name"}]}},
            {"type": "filter", "id": "no-filters", "filters": []},
            {"type": "viewOption", "id": "no-options", "optionSets": []},
            {"type": "direct", "id": "off", "url": "newsapp://settings", "enabled": false},
            {"type": "direct", "id": "on", "url": "newsapp://settings"}]}}""").single().actionBar.items
        assertEquals(listOf("sort", "off", "on"), items.map { it.id })
        // The name option has no label and is expected to be dropped, leaving one option.
        assertEquals(1, (items[0] as Item.SortItem).sort.options.size)
        assertEquals(listOf(false, true), items.drop(1).map { (it as Item.DirectItem).enabled })
    }
}
