package app.layout

import app.cards2.ComponentData

/**
 * A page layout as a screen shows it: the layout's [id], its [type], its [title], the lead [component] drawn
 * above the sections (a hero, a lead card or a placeholder; null when the layout has none) and
 * the [sections] below it, each loading its own components.
 */
data class ComponentEvent(
    val id: String,
    val type: Kind = Kind.STANDARD,
    val component: ComponentData? = null,
    val sections: List<Section> = emptyList(),
    val title: String? = null,
) {

    /**
     * How the layout is drawn.
     */
    enum class Kind {
        STANDARD,
    }
}
