/*
 * Binds a stacked grid card onto its view binding and returns the merged user actions. bindStacked
 * loads the image and fills the title, tag and detail lines, the badges and the read/progress
 * state. It then builds the container's content description from whatever ended up visible. Clicks
 * come from the inline action, the container and the overflow button, merged into one Observable
 * of ComponentAction that all carry the same cardData.
 */
package app.cards

import app.card.ui.bindInlineAction
import app.card.ui.bindMediaBadge
import app.card.ui.bindProgressWithDefaults
import app.card.ui.bindStateBadge
import app.card.ui.bindTitleBadge
import app.card.ui.formatGridTags
import app.card.ui.loadImageOrDefault
import app.card.ui.observeInlineActionForBindingWithDefaults
import app.cards2.ComponentAction
import app.cards2.ComponentActionUris
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.content.ActionItem
import app.content.AspectRatio
import app.download.DownloadStateKey
import gv.DownloadStateResult
import app.res.R
import app.ui.binding.StackedCardBinding
import app.view.clicks.clicks
import app.view.ext.hide
import app.view.ext.isVisible
import app.view.ext.setAccessibilityRole
import app.view.ext.setOverflowMenu
import app.view.ext.setTextOrHide
import app.view.ext.show
import app.view.ext.throttledClicks
import io.reactivex.Observable

object StackedCardBinder {

  fun StackedCardBinding.bindStacked(cardData: ComponentData): Observable<ComponentAction> {
    // Precondition: the block must be a GridCard, or the cast throws. A missing card-style ratio
    // falls back to the default ratio.
    val block = cardData.block as ContentBlock.Card2.GridCard
    image.loadImageOrDefault(
        imageUrl = block.image?.url,
        aspectRatio = block.cardStyle.aspectRatio ?: AspectRatio.Default,
    )

    title.setTextOrHide(block.primaryText)

    subtitle1.setTextOrHide(formatGridTags(block))

    // Only the first two detail tags are shown, and getOrNull keeps lists with zero or one tag
    // from failing.
    subtitle2.setTextOrHide(block.detailTags.firstOrNull())
    subtitle3.setTextOrHide(block.detailTags.getOrNull(1))

    bindTitleBadge(block.availabilityBadge, titleAvailabilityBadge)
    bindMediaBadge(block.mediaBadge, playIcon)
    bindStateBadge(stateBadge, block.stateBadge.icon)
    bindReadState(block = block, state = cardData)

    overflowButton.setOverflowMenu(block.isOverflowMenu)

    // Runs after the text, badge and progress binding because it reads each view's current
    // visibility and text.
    updateContentDescription()
    regularStackedContainer.setAccessibilityRole(
        root.context.getString(R.string.link),
    )

    val inlineAction = block.getFirstInline()
    inline.bindInlineAction(inlineAction)

    val inlineEvents =
        inline.observeInlineActionForBindingWithDefaults(
            actionItem = inlineAction,
            cardState = cardData,
        )

    // -------------------------
    // Container click event
    // -------------------------
    val defaultClick =
        root.throttledClicks().map {
          // Container taps are throttled and carry the card's tap action URI. Overflow taps below
          // are not throttled and carry the default URI instead.
          ComponentAction(
              ComponentAction.ActionPayload(
                  title = block.primaryText,
                  uri = block.tapAction,
              ),
              cardData,
          )
        }

    // -------------------------
    // Overflow click event
    // -------------------------
    val clickAlt =
        overflowButton
            .clicks()
            .map {
              ComponentAction(
                  ComponentAction.ActionPayload(
                      title = block.primaryText,
                      uri = ComponentActionUris.defaultUri(),
                  ),
                  cardData,
              )
            }

    return Observable.merge(
        inlineEvents,
        defaultClick,
        clickAlt,
    )
  }

  private fun StackedCardBinding.bindReadState(
      block: ContentBlock.Card2.GridCard,
      state: ComponentData,
  ) {
    // With progress shown, the read badge is hidden first and reappears only through the success
    // callback, which also hides the progress indicator. Without progress, the badge and the
    // indicator are both hidden.
    if (block.isDisplayProgress) {
      stackedTileReadBadge.readBadgeText.hide()
      stackedTileReadBadge.readBadgeIcon.hide()

      val downloadState =
          state.extras[DownloadStateKey.key] as? DownloadStateResult.DownloadStateValue
      progressIndicator.bindProgressWithDefaults(
          downloadState,
          onSuccessShowReadBadge = { showReadBadge() },
      )
    } else {
      stackedTileReadBadge.readBadgeText.hide()
      stackedTileReadBadge.readBadgeIcon.hide()
      progressIndicator.hide()
    }
  }

  private fun StackedCardBinding.showReadBadge() {
    stackedTileReadBadge.readBadgeText.show()
    stackedTileReadBadge.readBadgeIcon.show()
    progressIndicator.hide()
  }

  private fun StackedCardBinding.updateContentDescription() {
    // Joins the visible, non-blank texts and the progress indicator's description, each followed
    // by ". ". For example, a visible title "T" and subtitle1 "S" with everything else hidden give
    // "T. S. ".
    regularStackedContainer.contentDescription =
        listOfNotNull(
                title
                    .takeIf { it.isVisible }
                    ?.text
                    ?.toString(),
                subtitle1
                    .takeIf { it.isVisible }
                    ?.text
                    ?.toString(),
                subtitle2
                    .takeIf { it.isVisible }
                    ?.text
                    ?.toString(),
                subtitle3
                    .takeIf { it.isVisible }
                    ?.text
                    ?.toString(),
                progressIndicator
                    .takeIf { it.isVisible }
                    ?.contentDescription,
            )
            .filter { it.isNotBlank() }
            .joinToString(separator = "") { "$it. " }
  }

  /**
   * Returns null when there are no actions or the list is empty, and that null is passed to both
   * inline binding calls.
   */
  private fun ContentBlock.Card2.GridCard.getFirstInline(): ActionItem? {
    return actions?.items?.firstOrNull()
  }
}
