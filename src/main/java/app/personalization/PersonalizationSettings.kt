package app.personalization

import app.cards2.ComponentData
import app.content.Content2

/**
 * Copies content fetched for a component into the component's data, so the component shows the
 * loaded content; the result has the same runtime type as the data it was given.
 */
interface PersonalizationSettings {
    operator fun <Data : ComponentData> invoke(componentData: Data, content: Content2.Instance<*>): Data
}
