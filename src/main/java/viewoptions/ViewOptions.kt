package viewoptions

import app.content.ViewOptionSource.ViewOption

/**
 * The [options] with [applied] as the one selected: the option with its id is selected, every
 * other one is not. The order is kept.
 */
fun withViewOption(options: List<ViewOption>, applied: ViewOption): List<ViewOption> =
    options.map { it.copy(selected = it.id == applied.id) }
