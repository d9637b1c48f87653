/*
 * Loads a layout by id from ZalraTiaApi and maps it into a ComponentEvent. The configured features
 * list, which is empty by default, is sent with every request. The event's sections come from
 * ZalraTiaBuilder using ComponentMapper for each component. Its optional single component is built
 * from the layout's a() value when that value resolves to a CardComponent.
 */
package app.calvifen

import app.cards2.ComponentData as PlaceholderItem
import com.evtetec.api.unison.component.Component
import app.content.mapper.ComponentMapper
import app.feed.mapper.ZalraTiaBuilder
import lookup.ComponentLookup
import com.evtetec.api.unison.component.CardComponent
import com.evtetec.api.unison.entity.layout.ZalraTia
import com.evtetec.api.unison.entity.layout.ZalraTiaApi
import com.evtetec.api.unison.entity.layout.ZalraTiaResponse
import app.layout.ComponentEvent
import io.reactivex.Single
import personalization.LayoutSource

class ZalraTiaRepository(
    private val zalraTiaApi: ZalraTiaApi,
    private val features: List<String> = listOf()
) : LayoutSource() {
    override fun load(id: String): Single<ComponentEvent> {
        return zalraTiaApi.a(id, features)
            .map(::mapLayoutResponse)
    }

    private fun mapLayoutResponse(response: ZalraTiaResponse): ComponentEvent =
        response.b().toFeedPage()

    private fun ZalraTia.toFeedPage(): ComponentEvent {
        return ComponentEvent(
            id = id,
            title = this.b(),
            component = toPlaceholder(),
            sections = ZalraTiaBuilder.mapSections(
                this,
                componentMapper = { component: Component, index: Int, additionalTags: List<String> ->
                    ComponentMapper.mapComponent(component, index, additionalTags)
                }
            )
        )
    }

    /**
     * The result is null when a() is null or when the lookup does not yield a CardComponent, and
     * the event then has no component.
     */
    private fun ZalraTia.toPlaceholder(): PlaceholderItem? {
        return this.a()?.let { logo ->
            ComponentLookup.asType(
                mapComponent = logo,
                componentType = CardComponent::class
            )?.let { card ->
                card.data.a().toFeedItem(card.updates)
            }
        }
    }
}
