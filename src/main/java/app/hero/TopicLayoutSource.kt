/*
 * Builds a topic page ComponentEvent from three sequential remote lookups. load resolves the id to
 * a layout slug through LocationApi2 and fetches that layout with the configured features. It then
 * resolves the topic through TopicApi and TopicEntityApi. Each step waits for the previous one
 * inside a flatMap chain, and any failure fails the Single. The event uses the layout's id and
 * mapped sections, plus a hero taken from the layout's TopicHeroComponent data or, when that is
 * absent, a blank fallback.
 */
package app.hero

import app.abc.detail.TopicLeadComponentDetail
import app.api.LocationApi2
import app.api.TopicApi
import app.base.BaseMediaController
import app.cards2.ComponentData
import app.content.Content2
import app.content.Image2
import app.unison.mapper.SectionMapper
import app.unison.mapper.ThumbnailMapper
import com.evtetec.velmedex.cfa.model.TopicHero
import com.evtetec.velmedex.cfa.model.TopicHeroComponent
import com.evtetec.api.unison.entity.layout.ZalraTia
import com.evtetec.api.unison.entity.layout.ZalraTiaApi
import com.evtetec.api.unison.entity.layout.ZalraTiaResponse
import com.evtetec.api.unison.entity.topic.TopicEntityApi
import com.evtetec.api.unison.entity.topic.TopicEntityResponse
import app.layout.ComponentEvent
import io.reactivex.Single
import lookup.ComponentLookup
import personalization.LayoutSource

class TopicLayoutSource(
    private val topicLayoutEndpointConfigurationRepository: LocationApi2,
    private val topicEndpointConfigurationRepository: TopicApi,
    private val zalraTiaApi: ZalraTiaApi,
    private val topicEntityApi: TopicEntityApi,
    private val features: List<String>,
) : LayoutSource() {
    public override fun load(id: String): Single<ComponentEvent> {
        return topicLayoutEndpointConfigurationRepository.fetchLocationLookup(id)
            .flatMap { fetchLayout(it) }
            .flatMap { loadTopic(id, it) }
    }

    private fun fetchLayout(slug: String): Single<ZalraTiaResponse> {
        return zalraTiaApi.layout(slug, features)
    }

    private fun loadTopic(
        id: String,
        response: ZalraTiaResponse,
    ): Single<ComponentEvent> {
        // The layout is captured here so it can be paired with the topic entity once the later
        // lookups finish.
        val (layout) = response

        return topicEndpointConfigurationRepository.topic(id)
            .flatMap(topicEntityApi::topic)
            .map { buildTopicLayout(layout, it) }
    }

    private fun buildTopicLayout(
        layout: ZalraTia,
        response: TopicEntityResponse,
    ): ComponentEvent {
        val (topic) = response
        // The hero title uses the id from the topic entity response, not the id originally passed
        // to load.
        val id = topic.id
        return buildTopicItem(layout, id)
    }

    private fun buildTopicItem(
        layout: ZalraTia,
        id: String,
    ): ComponentEvent {
        return ComponentEvent(
            id = layout.id,
            component = buildHero(layout, id),
            sections = SectionMapper.mapSectionsWithDefaults(layout),
        )
    }

    private fun buildHero(
        layout: ZalraTia,
        id: String,
    ): ComponentData.Standard<*> {
        // Null components, no matching TopicHeroComponent, null data or a null result from
        // buildHeroItem each skip the early return and fall through to the fallback hero.
        layout.components?.let { dsl ->
            val component = ComponentLookup.find<TopicHeroComponent>(dsl, TopicHeroComponent::class)
            component?.data?.let { info ->
                buildHeroItem(info, id)?.let { return it }
            }
        }

        return buildFallback(id)
    }

    private fun buildHeroItem(
        info: TopicHero,
        id: String,
    ): ComponentData.Standard<*>? {
        // The thumbnail stays null when the hero has none; otherwise ThumbnailMapper converts it.
        val thumbnail = info.thumbnail?.let { ThumbnailMapper.toImage(it) }
        val detail = TopicLeadComponentDetail(
            id = info.id,
            thumbnail = thumbnail,
            primaryText = info.primaryText,
            secondaryText = info.secondaryText,
            title = id,
            content = Content2.ContentReference2(
                type = BaseMediaController::class.java,
                id = info.id,
            ),
        )
        return ComponentData.Standard(
            block = detail,
        )
    }

    private fun buildFallback(id: String): ComponentData.Standard<*> {
        // In this placeholder hero only the title carries the topic id; the other fields are blank
        // and the content is Content2.Empty.
        val detail = TopicLeadComponentDetail(
            id = "",
            thumbnail = Image2("", isLocal = false),
            primaryText = "",
            secondaryText = null,
            title = id,
            content = Content2.Empty,
        )
        return ComponentData.Standard(
            block = detail,
        )
    }
}
