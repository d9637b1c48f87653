/*
 * Extension functions fill a card layout binding for a banner card. They bind the header text, the
 * view-more link, the icon and the footer. bindCard derives its link from the header's first
 * action and hides the header row when none of its children is visible.
 */
package app.cards

import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.core.view.children
import androidx.core.view.isVisible
import app.cards2.ContentBlock
import app.content.ActionItem
import app.ui.binding.CardLayoutBinding
import images.ImageResourceIdProvider
import app.view.ext.hide
import app.view.ext.setTextOrHide
import app.view.ext.setVisibleIf
import app.view.ext.setVisibleWith
import app.view.ext.show
import app.view.ext.visible

// The binding holds the header row in its cardLayout field.
private val CardLayoutBinding.cardHeader get() = cardLayout

/**
 * Only forwards both arguments to bindFooter.
 */
internal fun CardLayoutBinding.bindFooterAndUri(action: ActionItem?, uri: Uri?) {

    bindFooter(action, uri)
}

internal fun CardLayoutBinding.bindFooter(action: ActionItem?, uri: Uri?) {
    // A null uri is not equal to Uri.EMPTY, so the footer is still shown whenever an action is
    // present.
    if (action != null && uri != Uri.EMPTY) {
        footer.show()
        footer.text = action.title
    } else {
        footer.hide()
    }
}

/**
 * A null resource id hides the icon instead of clearing it.
 */
internal fun CardLayoutBinding.bindCardIcon(@DrawableRes icon: Int?) {
    if (icon != null) {
        cardIcon.show()
        cardIcon.setImageResource(icon)
    } else {
        cardIcon.hide()
    }
}

internal fun CardLayoutBinding.bindCard(
    detail: ContentBlock.Card2.BannerCard,
    imageResourceIdProvider: ImageResourceIdProvider
) {
    // Only the first header action counts; with no action, uri is null and view-more stays hidden.
    val action = detail.header?.actions?.items?.firstOrNull()
    val uri = action?.let { Uri.parse(it.url) }

    with(cardTitle) {
        setTextOrHide(detail.header?.primaryText)
        visible()
    }

    cardTitleDescription.setTextOrHide(detail.header?.secondaryText)

    // The link shows only with a parsed uri and a non-blank action title, which then becomes its
    // text.
    viewMore.setVisibleWith(uri != null && !action?.title.isNullOrBlank()) { viewMore.text = action?.title }

    // The icon name maps to a drawable through the provider; a missing header or icon yields null
    // and hides it.
    val icon = detail.header?.icon?.icon?.let { imageResourceIdProvider.getResourceId(it) }
    bindCardIcon(icon)
    root.visible()

    cardTitle.visible()

    // The header is shown only while at least one of its children is visible
    cardHeader.setVisibleIf(cardHeader.children.any { it.isVisible })
}
