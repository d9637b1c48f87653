package app.card.ui

import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.content.ActionItem
import app.content.AspectRatio
import app.ui.binding.InlineButtonContainerBinding
import app.ui.binding.StateBadgeBinding
import app.view.ext.hide
import app.view.ext.show
import com.google.android.material.progressindicator.BaseProgressIndicator
import gv.DownloadStateResult.DownloadStateValue
import io.reactivex.Observable

/**
 * The card binders' forms of the bindings above, with their default ranges, images and schedulers.
 */

/** The download's progress in the default range; [onSuccessShowReadBadge] runs once it is complete. */
fun BaseProgressIndicator<*>.bindProgressWithDefaults(
    downloadState: DownloadStateValue?,
    onSuccessShowReadBadge: () -> Unit,
) = bindProgress(downloadState, DEFAULT_PROGRESS_RANGE, onSuccessShowReadBadge)

/** The image at [imageUrl] framed by [aspectRatio], or the card's fallback image when there is none. */
fun ImageView.loadImageOrDefault(imageUrl: String?, aspectRatio: AspectRatio) =
    loadImageWithAspectRatio(imageUrl, aspectRatio)

/** A grid card's metadata tags as one line. */
fun formatGridTags(block: ContentBlock.Card2.GridCard): String = block.formatTags()

/** An enhanced card's metadata tags as one line. */
fun formatEnhancedTags(block: ContentBlock.Card2.EnhancedCard): String = block.formatTags()

/** The inline button's taps as the card's actions, on the main thread. */
fun InlineButtonContainerBinding.observeInlineActionForBindingWithDefaults(
    actionItem: ActionItem?,
    cardState: ComponentData,
): Observable<ComponentAction> =
    observeInlineAction(actionItem, cardState).ofType(ComponentAction::class.java)

/** Shows the state badge with its icon; a badge without one ([iconResId] null) is hidden. */
fun bindStateBadge(badgeView: StateBadgeBinding, @DrawableRes iconResId: Int?) {
    if (iconResId == null) {
        badgeView.root.hide()
    } else {
        badgeView.badge.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0)
        badgeView.root.show()
    }
}

/** The image at [imageUrl], framed by the ratio this device takes (the wide one on wide screens). */
fun ImageView.loadImageForDevice(imageUrl: String?, aspectRatio: app.cards2.AspectRatio) =
    loadImageWithAspectRatio(
        imageUrl,
        if (resources.getBoolean(app.res.R.bool.wide_screen)) aspectRatio.wide else aspectRatio.narrow
    )

/** The subscriber/premium badge, left-aligned. */
fun bindExclusiveBadgeWithDefaults(availabilityBadge: app.content.AvailabilityBadge2?, badgeView: ImageView) =
    bindExclusiveBadge(availabilityBadge, badgeView)

/** The inline button of a card layout, bound to [action] (hidden without one). */
fun InlineButtonContainerBinding.bindInlineActionForLayout(action: ActionItem?) = bindInlineAction(action)

/** The inline button's taps as the card's actions. */
fun InlineButtonContainerBinding.observeInlineActionForLayout(action: ActionItem?, cardState: ComponentData) =
    observeInlineActionForBindingWithDefaults(action, cardState)
