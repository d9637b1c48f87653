/*
 * Shows a card headline either as a logo image or as text, and reads the headline logo from the
 * card's first action item.
 */
package app.cards

import android.widget.ImageView
import android.widget.TextView
import app.content.ActionItem
import app.cards2.ContentBlock
import lz.loadImage
import app.view.ext.hide
import app.view.ext.setTextOrHide
import app.extensions.setVisible

internal object HeadlineUtils {
  fun ContentBlock.Card2.GridCard.getHeadlineLogo() = findHeadlineLogo()

  /**
   * The cast is nullable, so a missing action or an empty item list yields null, but a first item
   * that is not an ActionItem throws.
   */
  private fun ContentBlock.Card2.GridCard.findHeadlineLogo() =
    action?.items?.firstOrNull() as ActionItem?

  fun bindHeadline(
    headlineText: String,
    headlineTextView: TextView,
    headlineLogo: String,
    headlineLogoImageView: ImageView
  ) {
    headlineLogoImageView.setVisible(headlineLogo.isNotBlank())
    if (headlineLogo.isNotBlank()) {
      headlineTextView.hide()
      headlineLogoImageView.loadImage(headlineLogo)
    } else {
      headlineTextView.setTextOrHide(headlineText)
    }
  }
}
