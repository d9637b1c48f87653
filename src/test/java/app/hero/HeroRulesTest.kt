/*
 * Drives PodcastHeroLoader and TopicLayoutSource against stubbed APIs. The layout stub returns a
 * JSON layout holding the given components plus one fixed episodes section, and the show or topic
 * stub returns a fixed entity. Each stub records the URL it was called with in requests, so the
 * tests can check the fetch order and that the URLs come from the id-to-URL lambdas. The resulting
 * ComponentEvent's lead block and sections are then compared.
 */
package app.hero

import app.abc.detail.TopicLeadComponentDetail
import app.content.Content2
import app.layout.ComponentEvent
import com.evtetec.api.unison.entity.layout.ZalraTiaApi
import com.evtetec.api.unison.entity.layout.ZalraTiaResponse
import com.evtetec.api.unison.entity.podcast.PodcastShowApi
import com.evtetec.api.unison.entity.podcast.PodcastShowResponse
import com.evtetec.api.unison.entity.topic.TopicEntityApi
import com.evtetec.api.unison.entity.topic.TopicEntityResponse
import di.network.Client
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import podcast.PodcastLeadComponentDetail

/** How the podcast and topic screens' lead is built from their layout and their entity, and what stands in when the layout has none. */
@RunWith(RobolectricTestRunner::class)
class HeroRulesTest {

    /**
     * JUnit makes a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private val requests = mutableListOf<String>()

    private fun layouts(components: String) = object : ZalraTiaApi {
        // fromCallable defers the recording and the parsing until subscription, so a URL is logged
        // only when the loader actually subscribes.
        private fun answer(url: String): Single<ZalraTiaResponse> = Single.fromCallable {
            requests += url
            // Parses with the Moshi instance from Client.factory(). The episodes section is always
            // present, whatever components are passed in.
            Client.factory().moshi().adapter(ZalraTiaResponse::class.java).fromJson("""{"layout": {"id": "page", "components": [$components],
                "sections": [{"id": "episodes", "dataSource": {"type": "feed", "url": "http://feed/episodes"}}]}}""")!!
        }
        // All the overloads answer the same way, so whichever one the loader calls, the result and
        // the recorded URL are the same.
        override fun layout(url: String, features: List<String>) = answer(url)
        override fun layout(url: String) = answer(url)
        override fun a(url: String, features: List<String>) = answer(url)
    }

    /**
     * The two lambdas turn an id into the layout URL and the show URL respectively.
     */
    private fun podcast(components: String): ComponentEvent = PodcastHeroLoader(
        { id -> Single.just("layout/$id") }, { id -> Single.just("show/$id") },
        object : PodcastShowApi {
            override fun title(url: String) = Single.just(PodcastShowResponse(PodcastShowResponse.Show("morning-brief", "Morning Brief"))).also { requests += url }
        },
        layouts(components),
    ).loadHero("morning-brief").blockingGet()

    private fun topic(components: String): ComponentEvent = TopicLayoutSource(
        { id -> Single.just("layout/$id") }, { id -> Single.just("topic/$id") }, layouts(components),
        object : TopicEntityApi {
            // The topic entity's id, climate-change, differs from the requested id, climate, which
            // shows that the lead's title comes from the entity.
            override fun topic(url: String) = Single.just(TopicEntityResponse(TopicEntityResponse.Topic("climate-change"))).also { requests += url }
        },
        emptyList(),
    ).load("climate").blockingGet()

    @Test
    fun aPodcastLeadTakesTheShowTitleAndCountsItsEpisodes() {
        val event = podcast("""{"type": "podcastHero", "data": {"id": "morning-brief", "primaryText": "Ten minutes",
            "tags": [{"type": "count", "count": 1}, {"type": "count", "count": 3}, {"type": "count", "count": 0}, {"type": "label", "value": "New"}]}}""")
        val lead = event.component!!.block<PodcastLeadComponentDetail>()
        assertEquals("Morning Brief", lead.title)
        // A count of 1 gives the singular 1 Episode and a count of 3 gives the plural 3 Episodes.
        // A count of 0 and the non-count label both become empty strings, so there is still one
        // entry per tag.
        assertEquals(listOf("1 Episode", "3 Episodes", "", ""), lead.tags)
        // The lead refers to the podcast by the id given in the layout data.
        assertEquals(Content2.ContentReference2(podcast.Podcast2::class.java, "morning-brief"), lead.content)
        assertEquals(listOf("layout/morning-brief", "show/morning-brief"), requests)
        assertEquals(listOf("episodes"), event.sections.map { it.id })
    }

    @Test
    fun aPodcastLayoutWithoutItsLeadStillGivesItsSections() {
        // A topicHero in a podcast layout is not taken as the lead, so component is null, but the
        // sections still come through.
        val event = podcast("""{"type": "topicHero", "data": {"id": "x"}}""")
        assertNull(event.component)
        assertEquals(listOf("episodes"), event.sections.map { it.id })
    }

    @Test
    fun aTopicLeadIsTitledWithTheTopicsIdAndStandsInBlankWhenTheLayoutHasNone() {
        val lead = topic("""{"type": "topicHero", "data": {"id": "hero-1", "primaryText": "Climate"}}""").component!!.block<TopicLeadComponentDetail>()
        assertEquals(listOf("hero-1", "Climate", "climate-change"), listOf(lead.id, lead.primaryText, lead.title))
        assertEquals(listOf("layout/climate", "topic/climate"), requests)
        // With no components, a blank lead is made: empty id and text and Content2.Empty, yet it
        // is still titled from the topic entity.
        val blank = topic("").component!!.block<TopicLeadComponentDetail>()
        assertEquals(listOf("", "", "climate-change", Content2.Empty), listOf(blank.id, blank.primaryText, blank.title, blank.content))
    }
}
