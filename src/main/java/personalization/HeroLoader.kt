package personalization

import app.layout.ComponentEvent
import io.reactivex.Single

/**
 * Loads the layout of an entity page (a show, a podcast) with its hero header, from the entity's
 * id: the layout source of the screens that head their layout with a hero.
 */
abstract class HeroLoader : LayoutSource() {

    abstract fun loadHero(id: String): Single<ComponentEvent>

    override fun load(id: String): Single<ComponentEvent> = loadHero(id)
}
