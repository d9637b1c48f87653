/*
 * Builds the hero event for a show page by chaining four remote calls. BrowseApi.fetchBrowse and
 * ZalraTiaApi.layout produce the layout. GalleryApi.fetchGallery and ShowEntityApi.title then
 * produce the show title for the same id, starting only after the layout arrives.
 * buildShowHeroObject pairs the show hero component, mapped to a ShowLeadComponentDetail carrying
 * that title, with the layout's sections. Any failed stage fails the whole Single.
 */
package app.hero

import app.api.BrowseApi
import app.api.GalleryApi
import app.cards2.ComponentData
import com.evtetec.velmedex.cfa.model.ShowHero
import com.evtetec.velmedex.cfa.model.ShowHeroComponent
import com.evtetec.velmedex.entity.shows.api.unison.ShowEntityApi
import com.evtetec.velmedex.entity.shows.api.unison.ShowEntityResponse
import com.evtetec.api.unison.entity.layout.ZalraTia
import com.evtetec.api.unison.entity.layout.ZalraTiaApi
import com.evtetec.api.unison.entity.layout.ZalraTiaResponse
import app.abc.detail.ShowLeadComponentDetail
import app.layout.ComponentEvent
import io.reactivex.Single
import lookup.find
import app.unison.mapper.mapSectionsWithDefaults
import app.unison.mapper.ThumbnailMapper.toImage
import personalization.HeroLoader

class ShowHeroLoader(
    private val endpointConfigurationRepository: BrowseApi,
    private val titleEndpointConfigurationRepository: GalleryApi,
    private val showEntityApi: ShowEntityApi,
    private val zalraTiaApi: ZalraTiaApi
) : HeroLoader() {

    override fun loadHero(id: String): Single<ComponentEvent> {
        return endpointConfigurationRepository
            .fetchBrowse(id)
            .flatMap(zalraTiaApi::layout)
            .flatMap { response ->
                buildShowHero(id, response)
            }
    }

    private fun buildShowHero(
        id: String,
        response: ZalraTiaResponse
    ): Single<ComponentEvent> {
        val (layout) = response
        // The layout is held in this closure and joined with the title in the final map step.
        return titleEndpointConfigurationRepository
            .fetchGallery(id)
            .flatMap(showEntityApi::title)
            .map { showResponse -> buildShowHeroFromResponse(layout, showResponse) }
    }

    private fun buildShowHeroFromResponse(
        layout: ZalraTia,
        showEntityResponse: ShowEntityResponse
    ): ComponentEvent {
        val (show) = showEntityResponse
        val showTitle = show.title

        return buildShowHeroObject(
            layout = layout,
            showTitle = showTitle
        )
    }

    private fun extractShowHeroComponent(layout: ZalraTia, showTitle: String): ComponentData? {
        // A missing ShowHeroComponent, or one without data, leaves the event's component null
        // while the sections are still mapped.
        val showHeroComponent = find(layout.components, ShowHeroComponent::class)
        return showHeroComponent?.data?.toHeroModel(showTitle)
    }

    private fun buildShowHeroObject(layout: ZalraTia, showTitle: String): ComponentEvent {
        return ComponentEvent(
            id = layout.id,
            component = extractShowHeroComponent(layout, showTitle),
            sections = layout.mapSectionsWithDefaults()
        )
    }

    /**
     * Unlike the podcast mapping, no tags or secondary text are carried. id is the hero's own id,
     * and a null thumbnail or logo stays null.
     */
    fun ShowHero.toHeroModel(title: String) =
        ComponentData.Standard(block = ShowLeadComponentDetail(
            id2 = id,
            thumbnail = thumbnail?.let {
                toImage(it)
            },
            logo = logo?.let {
                toImage(it)
            },
            primaryText = primaryText,
            title = title
        ))
}
