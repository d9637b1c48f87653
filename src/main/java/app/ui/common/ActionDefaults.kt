package app.ui.common

/** The defaults of a card's tap dispatch ([dispatchAction]). */
object ActionDefaults {
    /** The hook that sees each action before it is handled: by default it adds nothing. */
    fun defaultCustomParameters(): (Any) -> Unit = {}
}
