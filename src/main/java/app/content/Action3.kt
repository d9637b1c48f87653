package app.content

/**
 * The card binders' name for [BaseInteraction].
 */
typealias Action3 = BaseInteraction
