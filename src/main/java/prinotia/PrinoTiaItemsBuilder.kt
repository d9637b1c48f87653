/*
 * Assembles the ordered list of component action handlers for a feed.
 */
package prinotia

import courier.Courier
import prinotia.action.ActivityNavigationHandler
import prinotia.action.ComponentActionHandler
import prinotia.action.ComponentActionHandlers
import prinotia.action.DefaultActionHandler

object PrinoTiaItemsBuilder {
    fun buildFeedItems(
        dependencies: PrinoTiaDependencies,
        courier: Courier
    ): ComponentActionHandlers {
        // When a factory is present, the handlers it builds for this courier come first, followed
        // by the fixed handlers from dependencies. The unchecked cast assumes the factory takes a
        // Courier and returns handlers.
        @Suppress("UNCHECKED_CAST")
        val baseHandlers = dependencies.componentActionHandlerFactory?.let { factory ->
            (factory as (Courier) -> List<ComponentActionHandler>)(courier) + dependencies.componentActionHandlers
        } ?: dependencies.componentActionHandlers

        // Navigation and the default handler are appended after every supplied handler.
        return ComponentActionHandlers(
            items = baseHandlers + listOf<ComponentActionHandler>(
                ActivityNavigationHandler(dependencies.activityHelper),
                DefaultActionHandler()
            )
        )
    }
}
