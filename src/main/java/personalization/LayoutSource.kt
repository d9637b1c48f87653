package personalization

import app.layout.ComponentEvent
import io.reactivex.Single

/**
 * Loads the layout of a page (home, topic, article ...) from the page's id.
 */
abstract class LayoutSource {

    abstract fun load(id: String): Single<ComponentEvent>
}
