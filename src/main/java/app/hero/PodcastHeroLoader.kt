/*
 * Builds the hero event for a podcast page from two chained remote lookups. loadHero resolves the
 * id to a layout through ShowApi.fetchShow and ZalraTiaApi.layout. Only after that layout arrives
 * does it resolve the same id to a show title through VideoApi2.fetchVideo and
 * PodcastShowApi.title. A failure at any stage fails the returned Single. buildHero then joins the
 * two results: it maps the layout's podcast hero component to a PodcastLeadComponentDetail with
 * formatted tags and the title, and pairs it with the layout's sections.
 */
package app.hero

import app.api.ShowApi
import app.api.VideoApi2
import app.cards2.ComponentData
import com.evtetec.velmedex.cfa.model.PodcastHero
import com.evtetec.velmedex.cfa.model.PodcastHeroComponent
import com.evtetec.api.unison.entity.layout.ZalraTia
import com.evtetec.api.unison.entity.layout.ZalraTiaApi
import com.evtetec.api.unison.entity.layout.ZalraTiaResponse
import com.evtetec.api.unison.entity.podcast.PodcastShowApi
import com.evtetec.api.unison.entity.podcast.PodcastShowResponse
import com.evtetec.api.unison.raw.prinotia.DetailTag
import app.content.Content2
import app.detailtag.DetailTagType
import app.layout.ComponentEvent
import io.reactivex.Single
import lookup.find
import app.unison.mapper.formatDetailTag
import app.unison.mapper.mapSectionsWithDefaults
import app.detailtag.toDetailTagType
import app.unison.mapper.ThumbnailMapper.toImage
import personalization.HeroLoader
import podcast.Podcast2
import podcast.PodcastLeadComponentDetail

class PodcastHeroLoader(
    private val endpointConfigurationRepository: ShowApi,
    private val showEndpointConfigurationRepository: VideoApi2,
    private val podcastShowApi: PodcastShowApi,
    private val zalraTiaApi: ZalraTiaApi
) : HeroLoader() {

    /**
     * The original id feeds both chains, while only the layout response flows from this chain into
     * buildPodcastHero.
     */
    override fun loadHero(id: String): Single<ComponentEvent> {
        return endpointConfigurationRepository
            .fetchShow(id)
            .flatMap(zalraTiaApi::layout)
            .flatMap { response ->
                buildPodcastHero(id, response)
            }
    }

    private fun buildPodcastHero(
        id: String,
        response: ZalraTiaResponse
    ): Single<ComponentEvent> {
        val (layout) = response
        // The layout is captured in this closure so it can be joined with the title once the
        // second request succeeds.
        return showEndpointConfigurationRepository
            .fetchVideo(id)
            .flatMap(podcastShowApi::title)
            .map { showResponse -> buildPodcastHeroFromShow(layout, showResponse) }
    }

    private fun buildPodcastHeroFromShow(
        layout: ZalraTia,
        showResponse: PodcastShowResponse
    ): ComponentEvent {
        val (show) = showResponse
        val showTitle = show.title
        return buildHero(layout, showTitle)
    }

    fun extractHeroComponent(layout: ZalraTia, title: String): ComponentData? {
        // When no PodcastHeroComponent is found or it has no data, the component is null and the
        // event is still emitted with the layout's sections.
        val podcastHeroComponent = find(layout.components, PodcastHeroComponent::class)
        return podcastHeroComponent?.data?.toHeroModel(title)
    }

    private fun buildHero(layout: ZalraTia, showTitle: String): ComponentEvent {
        return ComponentEvent(
            id = layout.id,
            component = extractHeroComponent(layout, showTitle),
            sections = layout.mapSectionsWithDefaults()
        )
    }

    /**
     * Inside this extension id is the hero's own id, reused for both the detail and the Podcast2
     * content reference; a null thumbnail or logo stays null, while null tags become an empty
     * list.
     */
    fun PodcastHero.toHeroModel(title: String): ComponentData = ComponentData.Standard(
        block = PodcastLeadComponentDetail(
            id2 = id,
            thumbnail = thumbnail?.let {
                toImage(it)
            },
            logo = logo?.let {
                toImage(it)
            },
            primaryText = primaryText,
            secondaryText = secondaryText,
            tags = tags?.map {
                tag ->
                formatTag(tag)
            } ?: emptyList(),
            title = title,
            content = Content2.ContentReference2(
                type = Podcast2::class.java,
                id = id
            )
        )
    )

    fun formatTag(tag: DetailTag): String {
        // Types other than DATE and COUNT yield an empty string, which stays in the tags list
        // rather than being dropped.
        return when (tag.type.toDetailTagType()) {
            DetailTagType.DATE -> {
                tag.formatDetailTag()
            }
            DetailTagType.COUNT -> {
                pluralize(
                    tag.count,
                    "Episode",
                    "Episodes"
                )
            }
            else -> ""
        }
    }

    /**
     * Null or zero gives an empty string, 1 gives "1 Episode" and 3 gives "3 Episodes".
     */
    fun pluralize(n: Int?, singular: String, plural: String): String {
        return when {
            n == null || n == 0 -> ""
            n <= 1 -> "$n $singular"
            else -> "$n $plural"
        }
    }
}
