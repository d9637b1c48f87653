/*
 * Draws the header and footer of a group card section in Compose and sorts article blocks by their
 * style tags. NodeHeaderContent lays out a full-width clickable row with an optional icon beside a
 * metadata column. That column shows either a logo-and-title row or a plain title heading,
 * followed by a secondary description line. Header taps and the footer button both go to the
 * caller's actionHandler as an ActionPayload holding a title and a parsed Uri. All sizes,
 * paddings, text styles and colors come from AppTheme.
 */
package cards.compose.ui

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.cards2.ComponentAction
import app.cards2.ContentBlock.Block.ArticleBlock
import app.ui.components.StateBadgeView
import app.content.GroupCardSection2
import app.content.PlacementSide
import images.ImageResourceIdProvider
import app.image.ImageLoader
import imaging.ImageOptions
import resources.R
import app.ui.modules.AppTheme
import app.theme2.NodeHeaderLogoStyle

private const val NODE_HEADER_CONTENT_TEST_TAG = "nodeHeaderContent"

@Composable
fun NodeHeaderIcon(
    header: GroupCardSection2,
    imageResourceId: ImageResourceIdProvider,
) {
    // The icon is drawn only if the header has an icon identifier and the provider resolves it to
    // a resource id. Otherwise nothing is emitted and the row gives the icon no space.
    header.icon?.icon?.let { imageIdentifier ->
        imageResourceId.getResourceId(imageIdentifier)?.let { imageId ->
            val painter = painterResource(id = imageId)

            Icon(
                painter = painter,
                contentDescription = stringResource(R.string.image_description),
                modifier =
                    Modifier
                        .padding(AppTheme.styles.header.iconSpec.padding)
                        .size(AppTheme.styles.header.iconSpec.size)
                        .testTag("nodeGroupCardSectionHeaderIcon"),
                tint = AppTheme.colors.nodeGroupCardSection.onSurface,
            )
        }
    }
}

@Composable
fun NodeHeaderLogo(
    logoUrl: String,
    logoStyle: NodeHeaderLogoStyle,
) {
    // ContentScale.None draws the image at its own pixel size. Only the height is constrained, by
    // logoStyle.height, and the width is left to the image.
    ImageLoader.load(
        url = logoUrl,
        options =
            ImageOptions(
                contentScale = ContentScale.None,
            ),
        modifier =
            Modifier
                .height(logoStyle.height)
                .testTag("nodeGroupCardSectionHeaderLogo"),
    )
}

@Composable
fun NodeHeaderMetadata(header: GroupCardSection2?) {
    val primaryText = header?.primaryText
    val secondaryText = header?.secondaryText
    // When both texts are null, which is always the case for a null header, the column and its
    // bottom padding are skipped. A header with no text then adds no height.
    if (primaryText == null && secondaryText == null) return

    Column(
        modifier = Modifier
            .padding(bottom = AppTheme.styles.header.bottomPadding)
            .testTag("nodeGroupCardSectionHeaderMetadataContainer"),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The whole header is passed so the primary content can choose between the logo row and a
        // plain title.
        GroupCardSectionHeaderPrimaryContent(header = header)

        // secondaryText can still be null here when only primaryText exists. It is passed through
        // to StateBadgeView unchanged.
        GroupCardSectionHeaderMetadataContent(
            text = secondaryText,
            style = AppTheme.theme.typography.bodyMedium,
            color = AppTheme.colors.nodeGroupCardSection.onSurfaceVariant,
            testTag = "nodeGroupCardSectionHeaderDescription",
        )
    }
}

/**
 * The default parameters give title styling, so passing only text yields the title. The
 * description call overrides the style, color and tag.
 */
@Composable
fun GroupCardSectionHeaderMetadataContent(
    text: String?,
    style: TextStyle = AppTheme.styles.header.primaryText,
    color: Color = AppTheme.colors.nodeGroupCardSection.titleText,
    testTag: String = "nodeGroupCardSectionHeaderTitle",
) {
    StateBadgeView(
        modifier =
            Modifier
                .semantics {
                    // This marks the element as a heading for accessibility. Because the
                    // description also goes through this function, it is marked as a heading too.
                    heading()
                }.testTag(testTag),
        text = text,
        style = style,
        color = color,
    )
}

@Composable
fun GroupCardSectionHeaderPrimaryContent(header: GroupCardSection2?) {
    // Only the logo url decides the branch. A header with a logo url but no primaryText still
    // takes the logo row, with a null title.
    if (header?.logo?.url != null) {
        GroupCardSectionHeaderWithLogoContent(
            header = header,
            testTag = "nodeGroupCardSectionHeaderWithLogoTitle",
        )
    } else {
        GroupCardSectionHeaderMetadataContent(
            text = header?.primaryText,
            testTag = "nodeGroupCardSectionHeaderTitle",
        )
    }
}

@Composable
fun GroupCardSectionHeaderWithLogoContent(
    header: GroupCardSection2,
    testTag: String = "nodeGroupCardSectionHeaderWithLogoTitle",
) {
    val logoTitle = header.logo?.url
    // A header with no logoPlacement puts the logo before the title.
    val logoPlacement = header.logoPlacement ?: PlacementSide.LEADING
    val primaryText = header.primaryText
    val headerStyle = AppTheme.styles.header
    // The Row spacing uses this style's width and NodeHeaderLogo uses its height. Both are built
    // from the header icon size and the action item padding.
    val nodeHeaderLogoStyle = NodeHeaderLogoStyle(headerStyle.iconSpec.size, headerStyle.actionItemPadding, headerStyle.actionItemPadding)

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(nodeHeaderLogoStyle.width),
    ) {
        // The logo sits before or after the title depending on its placement.
        if (logoTitle != null && logoPlacement == PlacementSide.LEADING) {
            NodeHeaderLogo(logoTitle, nodeHeaderLogoStyle)
        }
        StateBadgeView(
            modifier =
                Modifier
                    .semantics {
                        heading()
                    }.testTag(testTag),
            text = primaryText,
            style = headerStyle.primaryText,
            color = AppTheme.colors.nodeGroupCardSection.titleText,
        )
        // This check and the leading one require different placements, so at most one of them
        // draws the logo.
        if (logoTitle != null && logoPlacement == PlacementSide.TRAILING) {
            NodeHeaderLogo(logoTitle, nodeHeaderLogoStyle)
        }
    }
}

@Composable
fun NodeFooterContent(
    nodeComponentDetail: ArticleBlock,
    actionHandler: (ComponentAction.ActionPayload) -> Unit,
) {
    val footerElement = nodeComponentDetail.footer
    // Only the first footer action item is used, and any further items are ignored. A missing
    // footer, actions list or item leaves title null, so no button is shown.
    val footerActionContent = footerElement?.actions?.items?.firstOrNull()
    val title = footerActionContent?.title
    val uri = Uri.parse(footerActionContent?.url ?: "")

    // The footer button needs both a title and a link.
    if (title != null && uri != Uri.EMPTY) {
        val nodeGroupCardSectionStyle = AppTheme.styles.header
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        top = nodeGroupCardSectionStyle.actionItemPadding,
                    ),
            contentAlignment = Alignment.Center,
        ) {
            OutlinedButton(
                modifier =
                    Modifier
                        .widthIn(
                            min = nodeGroupCardSectionStyle.actionButtonMinWidth,
                        ).heightIn(
                            min = nodeGroupCardSectionStyle.actionButtonMinHeight,
                        ).testTag("nodeGroupCardSectionFooterActionButton"),
                onClick = {
                    actionHandler(ComponentAction.ActionPayload(title = title, uri = uri))
                },
            ) { Text(title) }
        }
    }
}

@Composable
fun NodeHeaderContent(
    header: GroupCardSection2,
    imageResourceIdProvider: ImageResourceIdProvider,
    actionHandler: (ComponentAction.ActionPayload) -> Unit,
) {
    val nodeHeaderActions = header.actions

    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .testTag(NODE_HEADER_CONTENT_TEST_TAG)
                .clickable {
                    // Without a tap url the click does nothing, but the row stays clickable. A
                    // null primaryText is sent as an empty title. Uri.parse does not validate the
                    // string, so a malformed url is still forwarded.
                    nodeHeaderActions?.tap?.url?.let {
                        actionHandler(
                            ComponentAction.ActionPayload(title = header.primaryText.orEmpty(), uri = Uri.parse(it)),
                        )
                    }
                },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The icon is placed first and both children are top-aligned. A tall metadata column
        // therefore grows downward next to the icon.
        NodeHeaderIcon(
            header = header,
            imageResourceId = imageResourceIdProvider,
        )

        NodeHeaderMetadata(header = header)
    }
}

/**
 * This is a top-level wrapper that calls the ArticleBlock extension below.
 */
fun isElection(nodeComponentDetail: ArticleBlock) = nodeComponentDetail.hasElectionStyle()

fun isPinnedEntry(nodeComponentDetail: ArticleBlock) = nodeComponentDetail.hasPinnedEntryStyle()

/**
 * A block matches only if its tags contain this exact string. Case or spacing variants do not
 * match.
 */
fun ArticleBlock.hasElectionStyle() = this.tags.contains("style:election")

/**
 * This uses the same exact-string tag test as hasElectionStyle, so a block carrying both tags
 * counts as both election and pinned entry.
 */
fun ArticleBlock.hasPinnedEntryStyle() = this.tags.contains("style:pinned-entry")
