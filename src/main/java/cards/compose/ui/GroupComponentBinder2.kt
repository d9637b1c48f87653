/*
 * Renders the header row and footer button of a group-card section with Compose, and turns taps
 * into ComponentAction values passed to the caller's callback. Both the header and the footer read
 * only the first action item of the section. The header shows the banner header's primary text,
 * then a tappable action label with a chevron pushed to the trailing edge. Its padding depends on
 * the banner's list type. The footer shows the same action as a centered button. Both click paths
 * wrap the action title, the parsed URL and the original componentData in a ComponentAction.
 */
package cards.compose.ui

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.core.net.toUri
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import app.ui.components.StateBadgeView
import contentconfig.ListConfiguration.ListType
import app.content.GroupCardSection2
import app.modifiers.horizontalListLayout
import app.resources.DrawableResources as Drawables
import app.ui.modules.AppTheme
import app.ui.modules.GroupHeaderStyle as HeaderStyles

/** Dispatches a group-card header action (URL) into the caller's action stream. */
private fun invokeHeaderActionClick(
    onClick: (ComponentAction) -> Unit,
    text: String,
    actionUrl: Uri,
    componentData: ComponentData,
) {
    // The payload pairs the visible label with the destination URL, and the ComponentAction
    // carries the source componentData so the receiver knows which card was tapped.
    onClick(ComponentAction(ComponentAction.ActionPayload(text, actionUrl), componentData))
}

/** Dispatches a group-card footer click into the caller's action stream. */
private fun invokeFooterClick(
    onClick: (ComponentAction) -> Unit,
    ctaText: String,
    actionUrl: Uri,
    componentData: ComponentData,
) {
    // This builds the same ComponentAction shape as the header path, so a receiver cannot tell a
    // footer tap from a header tap by its type.
    onClick(ComponentAction(ComponentAction.ActionPayload(ctaText, actionUrl), componentData))
}

/** Renders the header's trailing action text followed by a chevron icon. */
@Composable
private fun renderHeaderAction(
    title: String?,
    actionUrlString: String,
    componentData: ComponentData,
    onClick: (ComponentAction) -> Unit,
) {
    val actionUrl = actionUrlString.toUri()
    // The action is composed only with a non-blank title and a URL that is not Uri.EMPTY. Past
    // this guard, title is smart-cast to String for the click lambda and the badge.
    if (title == null || title.isNullOrBlank() || actionUrl == Uri.EMPTY) return

    val headerStyles = AppTheme.styles.header
    val headerColors = AppTheme.colorScheme.header

    // IntrinsicSize.Min gives the row the height of its content, which the icon's
    // IntrinsicSize.Max height can then follow. The clickable covers both the label and the
    // chevron.
    Row(
        modifier =
            Modifier
                .height(IntrinsicSize.Min)
                .clickable { invokeHeaderActionClick(onClick, title, actionUrl, componentData) }
                .testTag("groupCardSectionHeaderAction"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StateBadgeView(
            text = title,
            style = headerStyles.actionStyle,
            color = headerColors.actionStateColor,
        )

        // With a null contentDescription, the chevron is treated as decorative.
        Icon(
            painter = painterResource(id = Drawables.icon_chevron_right),
            contentDescription = null,
            modifier =
                (
                    if (headerStyles.iconSpec.size == Dp.Unspecified) {
                        Modifier.height(IntrinsicSize.Max)
                    } else {
                        Modifier.size(headerStyles.iconSpec.size)
                    }
                ).padding(headerStyles.iconSpec.padding),
            tint = headerColors.actionStateColor,
        )
    }
}

/** Renders the group-card header row: title and trailing action. */
@Composable
private fun renderHeaderContent(
    groupCardSection: GroupCardSection2,
    componentData: ComponentData,
    onClick: (ComponentAction) -> Unit,
) {
    // Only the first item is used. Null actions, null items or an empty list give a null
    // actionItem, and then no action is drawn.
    val actionItem = groupCardSection.actions?.items?.firstOrNull()
    val headerStyles = AppTheme.styles.header
    val headerColors = AppTheme.colorScheme.header

    // Precondition: componentData.content must be a BannerCard, because the as-cast throws
    // ClassCastException otherwise.
    val banner = componentData.content as ContentBlock.Card2.BannerCard
    Row(
        modifier =
            Modifier
                .sectionPadding(headerStyles, banner.prismContentConfiguration?.listConfiguration?.listType)
                .testTag("groupCardSectionHeaderRow"),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        groupCardSectionHeaderMetadataContent(
            textContent = banner.header?.primaryText,
            textStyle = headerStyles.primaryText,
            textColor = headerColors.primaryTextColor,
            testTag = "groupCardSectionHeaderTitle",
        )

        // The weighted spacer takes up all remaining width, which pushes the action to the
        // trailing edge whether or not a title is shown.
        Spacer(Modifier.weight(1f))

        renderHeaderAction(
            title = actionItem?.title,
            actionUrlString = actionItem?.url.orEmpty(),
            componentData = componentData,
            onClick = onClick,
        )
    }
}

/** Renders the group-card footer CTA as a centered primary button. */
@Composable
private fun renderFooterContent(
    groupCardSection: GroupCardSection2,
    componentData: ComponentData,
    onClick: (ComponentAction) -> Unit,
) {
    val actionItem = groupCardSection.actions?.items?.firstOrNull()
    val ctaText = actionItem?.title
    val actionUrl = (actionItem?.url ?: "").toUri()

    // The footer is drawn whenever a title exists and the URL is not Uri.EMPTY. Unlike the header,
    // a blank title still passes this check.
    if (ctaText == null || actionUrl == Uri.EMPTY) return

    val styles = AppTheme.styles.header
    // The full-width Box centers the button horizontally. The top padding from the header styles
    // separates it from the content above.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = styles.actionItemPadding),
        contentAlignment = Alignment.Center,
    ) {
        // The minimum width and height keep a minimum button size, and longer CTA text grows the
        // button beyond them.
        Button(
            modifier =
                Modifier
                    .widthIn(min = styles.actionButtonMinWidth)
                    .heightIn(min = styles.actionButtonMinHeight)
                    .testTag("groupCardSectionFooterActionButton"),
            onClick = { invokeFooterClick(onClick, ctaText, actionUrl, componentData) },
        ) { Text(ctaText) }
    }
}

/** Entry point for the group-card header content. */
@Composable
fun renderHeaderContentEntry(
    groupCardSection: GroupCardSection2,
    componentData: ComponentData,
    onActionClick: (ComponentAction) -> Unit,
) = renderHeaderContent(groupCardSection, componentData, onActionClick)

/** Entry point for the group-card footer content. */
@Composable
fun renderFooterContentEntry(
    groupCardSection: GroupCardSection2,
    componentData: ComponentData,
    onActionClick: (ComponentAction) -> Unit,
) = renderFooterContent(groupCardSection, componentData, onActionClick)

private fun Modifier.sectionPadding(
    styles: HeaderStyles,
    listType: ListType?,
): Modifier {
    // For ListType.HORIZONTAL, the modifier uses horizontalListLayout with start, end and bottom
    // padding. Any other type, including null, fills the width with bottom padding only.
    val modifier =
        if (listType == ListType.HORIZONTAL) {
            horizontalListLayout()
                .padding(
                    start = styles.horizontalPadding,
                    end = styles.horizontalPadding,
                    bottom = styles.bottomPadding,
                )
        } else {
            fillMaxWidth()
                .padding(bottom = styles.bottomPadding)
        }

    return modifier
}

/** The header's title in [textStyle] and [textColor]; nothing is drawn without text. */
@Composable
private fun groupCardSectionHeaderMetadataContent(textContent: String?, textStyle: TextStyle, textColor: Color, testTag: String) {
    // A null or blank title composes nothing, and the header row then holds only the spacer and
    // the action.
    if (textContent.isNullOrBlank()) return
    Text(text = textContent, style = textStyle, color = textColor, modifier = Modifier.testTag(testTag))
}
