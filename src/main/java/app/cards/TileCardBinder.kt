/*
 * Binds an enhanced tile card onto its view binding and returns a merged stream of user actions,
 * following the same steps as the stacked binder with different sources. bindTile loads the image
 * from its default URL and fills the secondary text, the enhanced tags and the first detail tag.
 * It then binds the badges and read/progress state and writes the container's content description
 * from the visible views. Inline, container and overflow clicks are merged into one Observable of
 * ComponentAction carrying the same cardData.
 */
package app.cards

import app.card.ui.bindInlineAction
import app.card.ui.bindMediaBadge
import app.card.ui.bindProgressWithDefaults
import app.card.ui.bindStateBadge
import app.card.ui.bindTitleBadge
import app.card.ui.formatEnhancedTags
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
import app.ui.binding.TileCardBinding
import app.view.clicks.clicks
import app.view.ext.hide
import app.view.ext.isVisible
import app.view.ext.setOverflowMenu
import app.view.ext.setTextOrHide
import app.view.ext.show
import app.view.ext.throttledClicks
import io.reactivex.Observable

object TileCardBinder {

  fun TileCardBinding.bindTile(cardData: ComponentData): Observable<ComponentAction> {
    // Precondition: the block must be an EnhancedCard, or the cast throws. A null image gives a
    // null URL to loadImageOrDefault.
    val block = cardData.block as ContentBlock.Card2.EnhancedCard
    val aspectRatio = block.cardStyle.aspectRatio ?: AspectRatio.Default
    val imageUrl = block.image?.defaultUrl

    image.loadImageOrDefault(imageUrl = imageUrl, aspectRatio = aspectRatio)

    title.setTextOrHide(block.primaryText)
    subtitle1.setTextOrHide(block.secondaryText)
    subtitle2.setTextOrHide(formatEnhancedTags(block = block))
    // Only the first detail tag is shown, because subtitle2 already holds the formatted enhanced
    // tags.
    subtitle3.setTextOrHide(block.detailTags.firstOrNull())

    bindTitleBadge(
        availabilityBadge = block.availabilityBadge,
        titleBadge = titleAvailabilityBadge,
    )

    bindMediaBadge(
        mediaBadge = block.mediaBadge,
        immersiveBadge = playIcon,
    )

    bindStateBadge(badgeView = stateBadge, iconResId = block.stateBadge.icon)
    bindReadState(block = block, state = cardData)

    overflowButton.setOverflowMenu(block.overflowMenu)
    // Must follow setTextOrHide and bindReadState, since it reads the resulting visibility and
    // text of the subtitles and the progress indicator.
    updateContentDescription()

    val overflow =
        overflowButton
            .clicks()
            .map {
              // Overflow taps are not throttled and carry the default URI. Container taps below
              // are throttled and carry the card's tap action.
              ComponentAction(
                  ComponentAction.ActionPayload(
                      title = block.primaryText,
                      uri = ComponentActionUris.defaultUri(),
                  ),
                  cardData,
              )
            }

    val first = block.getFirstInline()

    inline.bindInlineAction(first)

    val inlineClicks =
        inline.observeInlineActionForBindingWithDefaults(
            actionItem = first,
            cardState = cardData,
        )

    val tapClick =
        root.throttledClicks().map {
          ComponentAction(
              ComponentAction.ActionPayload(
                  title = block.primaryText,
                  uri = block.tapAction,
              ),
              cardData,
          )
        }

    return Observable.merge(inlineClicks, tapClick, overflow)
  }

  private fun TileCardBinding.bindReadState(
      block: ContentBlock.Card2.EnhancedCard,
      state: ComponentData,
  ) {
    // In progress mode the read badge starts hidden and is shown only by the success callback,
    // which also hides the indicator. Otherwise the badge and the indicator are both hidden.
    if (block.displayProgress) {
      tileReadBadge.readBadgeText.hide()
      tileReadBadge.readBadgeIcon.hide()

      val downloadState =
          state.extras[DownloadStateKey.key] as? DownloadStateResult.DownloadStateValue
      progressIndicator.bindProgressWithDefaults(
          downloadState,
          onSuccessShowReadBadge = { showReadBadge() },
      )
    } else {
      tileReadBadge.readBadgeText.hide()
      tileReadBadge.readBadgeIcon.hide()
      progressIndicator.hide()
    }
  }

  private fun TileCardBinding.showReadBadge() {
    tileReadBadge.readBadgeText.show()
    tileReadBadge.readBadgeIcon.show()
    progressIndicator.hide()
  }

  private fun TileCardBinding.updateContentDescription() {
    // Each visible non-blank entry gets ". " appended. For example, title "T", subtitle3 "D" and a
    // progress description "P" give "T. D. P. ".
    container.contentDescription =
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
   * Returns null when actions are absent or empty, and that null flows into both inline bindings.
   */
  private fun ContentBlock.Card2.EnhancedCard.getFirstInline(): ActionItem? {
    return actions?.items?.firstOrNull()
  }
}
