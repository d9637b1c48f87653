// Stand-in for the maker's podcast engine, which no registry serves: the factory under the name the player module gives it.
package walkman

/** The podcast engine's player factory. */
interface WalkmanFactory : app.walkman.WalkmanPlayerFactory
