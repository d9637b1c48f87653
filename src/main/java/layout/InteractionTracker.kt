package layout

/**
 * Follows the user's interactions with an entity layout screen (entity.layout.view.ZalraTiaView
 * takes one; none reports through it yet).
 */
interface InteractionTracker
