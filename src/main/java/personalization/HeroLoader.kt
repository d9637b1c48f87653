package personalization

import app.layout.ComponentEvent
import io.reactivex.Single

/**
 * Loads the layout of an entity page (a show, a podcast) with its hero header, from the entity's
 * id.
 */
abstract class HeroLoader {

    abstract fun loadHero(id: String): Single<ComponentEvent>
}
