package app.hero

import app.api.ListenApi
import app.unison.mapper.SectionMapper
import com.evtetec.api.unison.entity.layout.ZalraTia
import com.evtetec.api.unison.entity.layout.ZalraTiaApi
import com.evtetec.api.unison.entity.layout.ZalraTiaResponse
import app.layout.ComponentEvent
import io.reactivex.Single
import personalization.LayoutSource

/** Fetches layouts from UNISON and wraps the response [ZalraTiaResponse] into a [ComponentEvent]. */
class HomeLayoutSource(
    private val endpointConfigurationRepository: ListenApi,
    private val zalraTiaApi: ZalraTiaApi,
    private val features: List<String>,
) : LayoutSource() {
    /**
     * The layout URL comes from ListenApi.fetchListenCardFeed(), then that layout is fetched with the
     * configured features. A failure in either step fails the Single.
     */
    public override fun load(id: String): Single<ComponentEvent> {
        return endpointConfigurationRepository.fetchListenCardFeed()
            .flatMap { fetchLayout(it) }
            .map { buildHomeItem(it) }
    }

    private fun fetchLayout(slug: String): Single<ZalraTiaResponse> {
        return zalraTiaApi.layout(slug, features)
    }

    private fun buildHomeItem(response: ZalraTiaResponse): ComponentEvent {
        val (layout) = response
        return buildHomeLayout(layout)
    }

    private fun buildHomeLayout(layout: ZalraTia): ComponentEvent {
        // The home event has no hero item, only the layout id and its mapped sections.
        return ComponentEvent(
            id = layout.id,
            sections = SectionMapper.mapSectionsWithDefaults(layout),
        )
    }
}
