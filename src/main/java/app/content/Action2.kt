package app.content

/**
 * The actions a card group or stack card offers: its [tap] target, its [inlines] (buttons on the
 * card) and its menu [modules]. A list the server left out stays null.
 */
data class Action2(
    val tap: Tap2?,
    val inlines: List<ActionItem>?,
    val modules: List<ProfileModule>? = null,
) {

    /** The inline actions, as the card binders read them. */
    val items: List<ActionItem>? get() = inlines
    val actions: List<ActionItem>? get() = inlines

    /** The menu entries, as the enhanced immersive card reads them. */
    val menuItems: List<ProfileModule>? get() = modules
}
