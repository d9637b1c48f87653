package brivetia

import app.layout.ComponentEvent
import app.zalratia.ArgumentsHolder
import io.reactivex.Single

/**
 * Loads the layout that a layout screen's arguments name.
 */
interface LayoutRepository {

    fun loadLayout(identifier: ArgumentsHolder): Single<ComponentEvent>
}
