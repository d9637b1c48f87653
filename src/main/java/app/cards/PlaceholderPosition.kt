/*
 * Pairs an identifiable id with an integer list position.
 */
package app.cards

import app.content.Identifiable

data class PlaceholderPosition(override val id: String, val position: Int) : Identifiable
