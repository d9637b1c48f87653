/*
 * Renders the header row for blocks with a dark or light-blue theme. Each function lays out the
 * header's primary text next to an optional logo, using the theme's core component styles and the
 * palette's surface colour. The text is marked as an accessibility heading and given a test tag.
 * The extension at the end picks the first theme tag a block carries, and the factory uses it to
 * choose between these two headers.
 */
package velmedex.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

import app.content.GroupCardSection2
import app.content.PlacementSide

import app.cards2.ContentBlock

import theme.AppTheme

import cards.compose.ui.NodeHeaderLogo

import cards.lists.ContainerDecorator

import app.ui.components.StateBadgeView

@Composable
fun darkThemeHeader(header: GroupCardSection2) {
    // Styles and padding come from the dark core component, and the spacing between text and logo
    // is the logo style's horizontal padding.
    val coreComponent = AppTheme.coreComponent.dark
    val logoUrl = header.logo?.url
    val alignment = header.logoPlacement
    val primaryText = header.primaryText
    val logoStyle = coreComponent.logoStyle
    val textStyle = coreComponent.textStyle
    val backgroundColor = AppTheme.colors.palette.surface
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(logoStyle.horizontalPadding),
        modifier = Modifier
            .padding(coreComponent.padding)
    ) {
        StateBadgeView(
            // The title is announced as a heading by accessibility services
            modifier = Modifier
                .semantics {
                    heading()
                }.testTag("darkThemeHeader"),
            text = primaryText,
            style = textStyle,
            color = backgroundColor
        )
        // The logo is drawn after the text, and only when a URL exists and placement is TRAILING,
        // so a LEADING logo is never drawn in the dark header.
        if (logoUrl != null && alignment == PlacementSide.TRAILING) {
            NodeHeaderLogo(
                logoUrl = logoUrl,
                logoStyle = logoStyle
            )
        }
    }
}

@Composable
fun lightBlueThemeHeader(header: GroupCardSection2) {
    // A null tag list compares as null == true, which is false, so a header without tags is
    // treated as a non-child.
    val isChild = header.tags?.contains("theme:lightblue:child") == true
    val coreComponent = AppTheme.coreComponent.lightBlue
    val logoUrl = header.logo?.url
    val alignment = header.logoPlacement
    val primaryText = header.primaryText
    val logoStyle = coreComponent.logoStyle
    // The child tag switches the text style and, below, the padding together, so child and
    // non-child headers differ in both.
    val textStyle = if (isChild) {
        coreComponent.lightBlueTextStyle
    } else {
        coreComponent.textStyle
    }
    val backgroundColor = AppTheme.colors.palette.surface
    val padding = if (isChild) coreComponent.childPadding else coreComponent.padding
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(logoStyle.horizontalPadding),
        modifier = Modifier
            .padding(padding)
    ) {
        // The light-blue header does the opposite of the dark one: the logo comes before the text
        // and is shown only for LEADING placement.
        if (logoUrl != null && alignment == PlacementSide.LEADING) {
            NodeHeaderLogo(
                logoUrl = logoUrl,
                logoStyle = logoStyle
            )
        }
        StateBadgeView(
            // The title is announced as a heading by accessibility services
            modifier = Modifier
                .semantics {
                    heading()
                }.testTag("lightBlueThemeHeader"),
            text = primaryText,
            style = textStyle,
            color = backgroundColor
        )
    }
}

/**
 * Scans the block's tags in order and returns the first one listed in
 * ContainerDecorator.themeTags, or null when none match. With tags ["x", "theme:lightblue",
 * "theme:dark"] the result is "theme:lightblue", so the earlier theme tag wins.
 */
internal fun ContentBlock.findFirstKnownTag(): String? {
    return tags.find {
        ContainerDecorator.themeTags.contains(it)
    } as String?
}
