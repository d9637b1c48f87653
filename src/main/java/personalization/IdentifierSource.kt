package personalization

import app.layout.ComponentEvent
import app.zalratia.ArgumentsHolder
import io.reactivex.Single

/**
 * Loads the page layout for what a layout screen was opened with (an entity id or a search).
 */
interface IdentifierSource {
    fun fetch(identifier: ArgumentsHolder): Single<ComponentEvent>
}
