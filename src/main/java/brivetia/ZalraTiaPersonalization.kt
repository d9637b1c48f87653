/*
 * Returns a copy of a component with extra personalization entries merged in. Each component
 * variant is handled separately because each has its own copy method.
 */
package brivetia

import app.cards2.ComponentData

object ZalraTiaPersonalization {

    /**
     * Map plus lets the given entries win on a key clash: existing {a=1} with {a=2} gives {a=2}.
     * An empty map yields a copy equal to the input.
     */
    internal fun withPersonalization(
        componentData: ComponentData,
        map: Map<String, Any?>
    ) = applyPersonalization(componentData, map)

    // Merges the given entries into the component's own map and returns the updated copy.
    private fun applyPersonalization(
        componentData: ComponentData,
        map: Map<String, Any?>
    ): ComponentData = when (componentData) {
        is ComponentData.Standard<*> -> componentData.copy(personalizations = componentData.personalizations + map)
        is ComponentData.Placeholder -> componentData.copy(personalizations = componentData.personalizations + map)
        is ComponentData.ImageComponentData -> componentData.copy(personalizations = componentData.personalizations + map)
    }
}
