/*
 * Holds the single content colour of a colour scheme as a value.
 */
package app.theme2

import androidx.compose.ui.graphics.Color

data class EmptyComponentColorScheme (
  val content: Color,
)
