package app.layout

import cards.lists.layoutStyles

object ContextChain {

    /**
     * The top padding a list keeps above a component with these tags: the component's own top
     * padding ([top], in dp) when its style draws its own layout (lead card, stacked hero, module
     * with a background ...), which sets its top padding aside, and none otherwise.
     */
    fun tagPadding(tags: List<*>, top: Float): Float =
        if (tags.any { it in layoutStyles }) top else 0f
}
