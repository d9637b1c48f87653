package app.feed.component

import app.cards2.ComponentAction

/**
 * Model holding the data needed to show an information dialog.
 * 
 */
data class PrinoTiaInformationDialog(
  val title: String?,
  val message: String,
  val positiveButtonText: String,
  val dismissButtonText: String?,
  val action: ComponentAction?
)
