package app.following

import app.cards2.ComponentData
import app.abc.detail.EntitySelectionComponentDetail
import recommendations.TagApplier

/**
 * Applies follow tags to a component's block detail.  Only applies tags to entity selection details.  Other
 * block details return 'null'.
 */
class FollowTagApplier : TagApplier {
    override fun applyTags(componentData: ComponentData, selectionTags: List<String>): ComponentData? {
        val detail = componentData.detail
        return if (componentData is ComponentData.Standard<*> && detail is EntitySelectionComponentDetail) {
            // The given tags replace any existing tags on the detail rather than being added to
            // them.
            componentData.copy(block = detail.copy(tags = selectionTags))
        } else {
            null
        }
    }
}
