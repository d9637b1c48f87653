/*
 * Loads a layout in two chained requests. fetchUpNext resolves the id to a value, and the layout
 * call receives that value along with the request data. The returned layout then becomes a
 * ComponentEvent holding its title, an optional card and its sections.
 */
package app.layout

import app.api.UpNextApi
import app.cards2.ComponentData
import app.calvifen.toFeedItem
import app.unison.mapper.mapSectionsWithDefaults
import com.evtetec.api.unison.ExtendedPlayerApi
import com.evtetec.api.unison.component.CardComponent
import com.evtetec.api.unison.entity.layout.ZalraTia
import brivetia.LayoutFetcher
import io.reactivex.Single
import lookup.componentOfType

class LayoutLoader(private val endpointConfigurationRepository: UpNextApi, private val extendedPlayerApi: ExtendedPlayerApi) : LayoutFetcher() {
    override fun fetchLayout(id: String, requestData: MutableMap<String, String?>?): Single<ComponentEvent?> {
        // Null request data is sent as an empty map. An error in either call ends the Single with
        // that error.
        return endpointConfigurationRepository.fetchUpNext(id).flatMap {
            extendedPlayerApi.layout(
                it,
                requestData.orEmpty()
            )
        }.map { (layout) -> layout.toSection() }
    }

    /**
     * Yields null when there is no component or when componentOfType finds no card component in
     * it.
     */
    private fun ZalraTia.toCardItem(): ComponentData? {
        return component?.let { component ->
            val componentType = componentOfType(component, CardComponent::class)
            componentType?.let { it.data.card.toFeedItem(it.updates) }
        }
    }

    private fun ZalraTia.toSection(): ComponentEvent {
        // A missing title becomes an empty string.
        return ComponentEvent(title.orEmpty(), component = toCardItem(), sections = mapSectionsWithDefaults())
    }
}
