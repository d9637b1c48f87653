package recommendations

import app.cards2.ComponentData

/** Puts the user's selected tags on a component; null when the component takes no tags. */
interface TagApplier {
    fun applyTags(componentData: ComponentData, selectionTags: List<String>): ComponentData?
}
