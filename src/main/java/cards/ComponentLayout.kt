package cards

import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.content.Content2
import app.content.Updates2

/**
 * A server-driven module of a component feed. A [Placeholder] module is drawn first and loaded
 * later (its components come from the module's own feed); a [Resolved] module holds the mapped
 * components. The module's [type] (for example "content-recommendation", "based-on-interests")
 * is its id.
 */
sealed class ComponentLayout : ContentBlock.Block.Placeholder2() {

    abstract val type: String

    override val id: String get() = type

    sealed class Placeholder : ComponentLayout() {

        /**
         * A module still to be loaded, with its header ([displayName], [description], the
         * [heavyweightLink] to the full list).
         */
        data class Module(
            override val type: String,
            val displayName: String? = null,
            val description: String? = null,
            val heavyweightLink: String? = null,
            override val tags: List<String> = emptyList(),
            override val updates: Updates2? = null,
        ) : Placeholder()

        /**
         * A module whose feed answered with plain cards ([items]; a card of a style the app
         * doesn't draw stays as null) instead of components.
         */
        data class CardModule(
            override val type: String,
            val items: List<ComponentData?>,
            val displayName: String? = null,
            val description: String? = null,
            val heavyweightLink: String? = null,
        ) : Placeholder()
    }

    sealed class Resolved : ComponentLayout() {

        /**
         * A loaded module: its mapped [children] under the module's header. [metadataRef] refers
         * to the interest-based recommendations the module was built from, if any.
         */
        data class Module(
            override val type: String,
            val children: List<ComponentData>,
            val displayName: String? = null,
            val description: String? = null,
            val heavyweightLink: String? = null,
            override val tags: List<String> = emptyList(),
            override val updates: Updates2? = null,
            val metadataRef: Content2 = Content2.Empty,
        ) : Resolved()

        /**
         * The interest tags of a module grouped into one row; [style] refers to the module style.
         */
        data class InterestTags(
            override val type: String,
            val children: List<ComponentData>,
            override val tags: List<String> = emptyList(),
            val theme: Any? = null,
            val style: Content2 = Content2.Empty,
        ) : Resolved()
    }
}
