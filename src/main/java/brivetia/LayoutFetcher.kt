package brivetia

import app.layout.ComponentEvent
import io.reactivex.Single

/**
 * Loads the layout of a page from its id, sending [requestData] along with the request.
 */
abstract class LayoutFetcher {

    abstract fun fetchLayout(id: String, requestData: MutableMap<String, String?>?): Single<ComponentEvent?>
}
