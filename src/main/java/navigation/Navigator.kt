package navigation

/**
 * Opens the screen for a [NavigationAction] of kind [T]. A navigator declared for every kind
 * (`Navigator<NavigationAction>`) casts to the one it can open, and fails on any other.
 */
interface Navigator<in T : NavigationAction> {
    fun navigate(action: T)
}
