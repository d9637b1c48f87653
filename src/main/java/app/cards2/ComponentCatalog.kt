package app.cards2

/**
 * The card catalog of a RecyclerView feed: the [ServiceComponent] that draws each [ComponentData],
 * registered by the class of its block, or for a card also by the layout it is drawn in and the
 * class of the content it opens.
 */
interface ComponentCatalog {

    /** The component registered for [componentData], or null when none is. */
    fun componentFor(componentData: ComponentData): ServiceComponent?

    /** Registrations made one by one; a builder is a catalog of its own. */
    open class Builder : ComponentCatalog {

        private val blocks = LinkedHashMap<Class<*>, ServiceComponent>()
        private val styled = ArrayList<StyleKey>()

        private class StyleKey(
            val blockClass: Class<*>,
            val style: Any?,
            val contentClass: Class<*>,
            val component: ServiceComponent,
        )

        /** Draws every component whose block is a [blockClass] with [component]. */
        fun register(blockClass: Class<*>, component: ServiceComponent): Builder = apply {
            blocks[blockClass] = component
        }

        /**
         * Draws a card of [blockClass] shown in [style] and opening a [contentClass] with
         * [component]; comes before a registration for the block's class alone.
         */
        fun registerForStyle(
            blockClass: Class<*>,
            style: Any?,
            contentClass: Class<*>,
            component: ServiceComponent,
        ): Builder = apply {
            styled.add(StyleKey(blockClass, style, contentClass, component))
        }

        override fun componentFor(componentData: ComponentData): ServiceComponent? {
            val block = componentData.block
            if (componentData is ComponentData.ImageComponentData) {
                styled.firstOrNull {
                    it.blockClass.isInstance(block) && it.style == componentData.layout &&
                        it.contentClass.isInstance(componentData.link)
                }?.let { return it.component }
            }
            return blocks[block.javaClass] ?: blocks.entries.firstOrNull { it.key.isInstance(block) }?.value
        }
    }

    /** The [overrides] first, then the [base] catalog. */
    open class Default(
        private val base: ComponentCatalog,
        private val overrides: ComponentCatalog,
    ) : ComponentCatalog {
        override fun componentFor(componentData: ComponentData): ServiceComponent? =
            overrides.componentFor(componentData) ?: base.componentFor(componentData)
    }
}
