/*
 * Binds a media card from an EnhancedCard block. It loads the thumbnail, sets the title, label,
 * tag and badge views, shows either reading progress or a read badge, and shows a download status
 * taken from the card's state. All text and visibility are set before updateContentDescription
 * runs, because the accessibility description is built from whichever of those views end up
 * displayed. bind returns a merge of overflow-button clicks, which carry the overflow URI, and
 * throttled clicks on the whole card, which carry the block's tapAction; both are titled with
 * primaryText.
 */
package app.cards

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.cards2.CardHolder
import app.cards2.ComponentAction
import app.cards2.ComponentActionUris
import app.cards2.ComponentData
import app.cards2.ContentBlock
import cards.filterState
import cards.unwrapState
import cardstate.DownloadStateFilter
import cardstate.DownloadStateKey
import cardstate.DownloadStateResult
import cardviews.applyAspectRatio
import cardviews.bindExclusiveBadge
import cardviews.bindMediaBadge
import cardviews.bindProgress
import cardviews.bindTitleBadge
import cardviews.formatSubtitleForB
import cardviews.formatTagsForB
import cardviews.setMaxLinesForState
import app.content.DownloadStatus2
import databinding.MediaCardBinding
import designsystem.R
import images.load
import io.reactivex.Observable
import app.view.clicks.clicks
import app.view.ext.hide
import viewext.isDisplayed
import app.view.ext.setTextOrHide
import app.view.ext.show
import app.view.ext.throttledClicks as throttleClicks

/**
 * compact is passed to setMaxLinesForState together with the line counts 2 and 3 to pick the
 * title's maximum number of lines.
 */
class MediaCardHolder(view: View, private val compact: Boolean) : CardHolder {
    private val binding = MediaCardBinding.bind(view)

    override fun bind(cardData: ComponentData): Observable<ComponentAction> =
        bindCardData(binding, cardData)

    private fun bindCardData(
        binding: MediaCardBinding,
        cardData: ComponentData
    ): Observable<ComponentAction> {
        // The cast throws if the holder is given any block other than an EnhancedCard.
        val block = cardData.block as ContentBlock.Card2.EnhancedCard
        binding.bindThumbnail(block)
        binding.updateReadBadge(block, cardData)
        binding.updateDownloadState(cardData)
        binding.title.setTextOrHide(block.primaryText)
        binding.label.setTextOrHide(block.secondaryText)
        binding.metaDataTag.setTextOrHide(block.formatTagsForB())
        binding.detailTag.setTextOrHide(block.formatSubtitleForB())
        block.mediaBadge.bindMediaBadge(binding.mediaIcon)
        block.availabilityBadge.bindTitleBadge(binding.titleAvailabilityBadge)
        bindExclusiveBadge(block.availabilityBadge, binding.subscriberExclusiveBadge)
        binding.title.setMaxLinesForState(compact, 2, 3)
        binding.overflowButton.isVisible = block.overflowMenu
        // This must stay after every call that sets text or visibility above, or the description
        // would reflect the previous bind.
        binding.updateContentDescription()

        // Overflow clicks are not throttled, while the root-card clicks below are.
        val overflowIconActions = binding.overflowButton.clicks().map {
            ComponentAction(
                content = ComponentAction.TitledUri(block.primaryText, ComponentActionUris.overflowUri),
                cardData = cardData
            )
        }

        val componentActions: Observable<ComponentAction> = Observable.merge(
            overflowIconActions,
            binding.root.throttleClicks().map {
                ComponentAction(
                    content = ComponentAction.TitledUri(block.primaryText, block.tapAction),
                    cardData = cardData
                )
            }
        )

        return componentActions
    }

    /**
     * Joins the text of each displayed, non-blank view, with ". " after each one. For example, a
     * visible title "Cake" and a visible tag "5 min", with everything else hidden, give "Cake. 5
     * min. ".
     */
    private fun MediaCardBinding.updateContentDescription() {
        contentContainer.contentDescription = StringBuilder().apply {

            val strings = listOf(
                title.takeIf { it.isDisplayed() }?.text?.toString(),
                metaDataTag.takeIf { it.isDisplayed() }?.text?.toString(),
                detailTag.takeIf { it.isDisplayed() }?.text?.toString(),
                downloadStatus.takeIf { it.isDisplayed() }?.text?.toString(),
                progressIndicator.takeIf { it.isDisplayed() }?.contentDescription
            ).filterNotNull().filter { it.isNotBlank() }
            strings.forEach { append("$it. ") }
        }.toString()
    }

    private fun MediaCardBinding.hideDownloadStatus() {
        downloadStatus.hide()
        downloadIcon.hide()
    }

    /**
     * The string is resolved through the holder's binding root context; the receiver here is that
     * same binding.
     */
    private fun MediaCardBinding.showDownloadStatus(@StringRes textStringRes: Int, @DrawableRes iconRes: Int) {
        downloadStatus.apply {
            text = binding.root.context.getString(textStringRes)
            show()
        }
        downloadIcon.apply {
            setImageResource(iconRes)
            show()
        }
    }

    /**
     * The order of checks matters: any active status shows "downloading" before the completion
     * states are tested. A null or unmatched status falls through to hiding both views.
     */
    private fun MediaCardBinding.updateDownloadState(cardData: ComponentData) {
        val downloadStatus = cardData
            .filterState(DownloadStateFilter)
            .unwrapState<DownloadStatus2>()

        when {
            downloadStatus?.active == true -> {
                showDownloadStatus(R.string.downloading_text, R.drawable.icon_sync)
            }
            downloadStatus == DownloadStatus2.COMPLETE_SUCCESS -> {
                showDownloadStatus(R.string.downloaded_text, R.drawable.icon_success_active)
            }
            downloadStatus == DownloadStatus2.COMPLETE_ERROR -> {
                showDownloadStatus(R.string.download_error_text, R.drawable.icon_error)
            }
            else -> {
                hideDownloadStatus()
            }
        }
    }

    /**
     * When progress display is on, the read badge starts hidden and the progress indicator is
     * bound. The lambda given to bindProgress swaps back to the read badge and hides the indicator
     * whenever bindProgress invokes it.
     */
    private fun MediaCardBinding.updateReadBadge(block: ContentBlock.Card2.EnhancedCard, cardData: ComponentData) {
        if (block.displayProgress) {
            readBadge.readBadgeText.hide()
            readBadge.readBadgeIcon.hide()
            // Any stored value that is not a DownloadStateValue is treated as no progress.
            val progress: DownloadStateResult.DownloadStateValue? = cardData
                .properties
                .get(DownloadStateKey)
                .let { (it as? DownloadStateResult.DownloadStateValue) }
            progressIndicator.bindProgress(progress) {
                readBadge.readBadgeText.show()
                readBadge.readBadgeIcon.show()
                progressIndicator.hide()
            }
        } else {
            readBadge.readBadgeText.hide()
            readBadge.readBadgeIcon.hide()
            progressIndicator.hide()
        }
    }

    /**
     * The aspect ratio is applied only when the card style provides one. On a load error the image
     * is cleared to transparent and a photo-unavailable drawable is shown as the background.
     */
    private fun MediaCardBinding.bindThumbnail(block: ContentBlock.Card2.EnhancedCard) {
        val aspectRatio = block.cardStyle.aspectRatio()
        thumbnail.let { imageView ->
            if (aspectRatio != null) {
                imageView.applyAspectRatio(aspectRatio)
            }
            imageView.load(
                imageUrl = block.thumbnail?.url,
                onError = {
                    imageView.setImageResource(android.R.color.transparent)
                    imageView.setBackgroundResource(R.drawable.icon_photo_unavailable_sized)
                }
            )
        }
    }
}
