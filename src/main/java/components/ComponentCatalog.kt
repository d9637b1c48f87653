package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.cards2.ComponentData
import app.content.Content2
import app.ui.common.ComposableSlot
import binding.ComponentBinding

/**
 * The binders of a component feed, each registered for the kind of component it draws: a detail
 * (block) class, or for a card its class, the layout it is drawn in and the class of the content
 * it opens. The feed asks the catalog for the binder of each [ComponentData] it shows.
 */
interface ComponentCatalog {

    /** The binder registered for [componentData], or null when none is. */
    fun binderFor(componentData: ComponentData): ComponentBinding.Binder?

    /**
     * Registrations made one by one. A builder is a catalog of its own, so it can be handed on
     * unbuilt and still take more registrations.
     */
    open class Builder : ComponentCatalog {

        private val details = LinkedHashMap<Class<*>, ComponentBinding.Binder>()
        private val cards = ArrayList<CardKey>()

        private class CardKey(
            val cardClass: Class<*>,
            val layout: Any?,
            val contentClass: Class<*>,
            val binder: ComponentBinding.Binder,
        )

        /** Draws every component whose detail is a [detailClass] with [binder]. */
        fun register(detailClass: Class<*>, binder: ComponentBinding.Binder): Builder = apply {
            details[detailClass] = binder
        }

        /**
         * Draws a card of [cardClass] shown in [layout] and opening a [contentClass] with
         * [binder]; comes before a registration for the card's class alone, and a later
         * registration for a card before an earlier one (a content class registered after Any).
         */
        fun register(
            cardClass: Class<*>,
            layout: Any?,
            contentClass: Class<*>,
            binder: ComponentBinding.Binder,
        ): Builder = apply {
            cards.add(CardKey(cardClass, layout, contentClass, binder))
        }

        override fun binderFor(componentData: ComponentData): ComponentBinding.Binder? {
            val detail = componentData.block
            if (componentData is ComponentData.ImageComponentData) {
                cards.lastOrNull {
                    it.cardClass.isInstance(detail) && it.layout == componentData.layout &&
                        (it.contentClass.isInstance(componentData.link) ||
                            linkedClass(componentData.link)?.let(it.contentClass::isAssignableFrom) == true)
                }?.let { return it.binder }
            }
            return details[detail.javaClass]
                ?: details.entries.firstOrNull { it.key.isInstance(detail) }?.value
        }

        fun build(): ComponentCatalog = this

        /** The class of the content that [link] points at or carries. */
        private fun linkedClass(link: Content2): Class<*>? = when (link) {
            is Content2.Instance<*> -> link.kClass
            is Content2.ContentReference -> link.type
            is Content2.ContentReference2 -> link.type
            is Content2.Reference -> link.contentClass
            else -> null
        }
    }

    /** [overrides] first, then the [base] catalog. */
    class Combined(
        private val base: ComponentCatalog,
        private val overrides: ComponentCatalog,
    ) : ComponentCatalog {
        override fun binderFor(componentData: ComponentData): ComponentBinding.Binder? =
            overrides.binderFor(componentData) ?: base.binderFor(componentData)
    }

    /** A brand's own catalog, laid over the catalog that it brands. */
    interface Brand : ComponentCatalog

    /** The [brand]'s binders first, then the [base] catalog's. */
    class Branded(base: ComponentCatalog, brand: Brand) : ComponentCatalog by Combined(base, brand)

    /**
     * The [builder]'s binders first; every other component is drawn by [renderer], the feed's
     * shared component renderer.
     */
    class Stacked(
        private val renderer: ComposableSlot,
        private val builder: ComponentCatalog,
    ) : ComponentCatalog {

        private val rendered = object : ComponentBinding.ComponentBinder {
            @Composable
            override fun bind(componentData: ComponentData) {
                renderer.render(componentData, currentComposer, 0)
            }
        }

        override fun binderFor(componentData: ComponentData): ComponentBinding.Binder =
            builder.binderFor(componentData) ?: rendered
    }
}
