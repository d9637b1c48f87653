/*
 * Builds an AppComponent by calling create on the given builder.
 */
package app.hero

import app.prinotia.AppComponent

class PlayerCreator {
    fun createPlayer(factory: AppComponent.Builder): AppComponent {
        return factory.create()
    }
}
