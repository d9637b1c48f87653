/*
 * Renders a section's primary and secondary texts one above the other in a full-width column, both
 * styled and colored from the theme's quavoZa entries, and offers a tag check for article blocks
 * that use the interest module style.
 */
package velmedex.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.cards2.ContentBlock
import app.content.GroupCardSection2
import app.ui.modules.AppTheme
import ui.StyledText

/**
 * For Manage Interests module we have a vertical header (primaryHeader & secondaryHeader)
 */
@Composable
fun QuavoZaHeader(header: GroupCardSection2) {
    // Style and colors are read once here, so both texts share the same theme entries.
    val manageInterestTheme = AppTheme.styles.quavoZa
    val manageInterestColorScheme = AppTheme.colors.quavoZa

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(manageInterestTheme.contentPadding)
            .testTag("MANAGE_INTEREST_HEADER"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both texts are marked as headings for accessibility services, so each is announced as
        // its own heading.
        StyledText(
            modifier = Modifier
                .semantics { heading() }
                .testTag("MANAGE_INTEREST_HEADER_PRIMARY_TEXT"),
            style = manageInterestTheme.primaryText,
            color = manageInterestColorScheme.primaryTextColor,
            text = header.primaryText,
        )

        // Only this text gets the extra secondary padding, which sets its spacing within the
        // column.
        StyledText(
            modifier = Modifier
                .padding(manageInterestTheme.secondaryTextPadding)
                .semantics { heading() }
                .testTag("MANAGE_INTEREST_HEADER_SECONDARY_TEXT"),
            style = manageInterestTheme.secondaryText,
            color = manageInterestColorScheme.secondaryTextColor,
            text = header.secondaryText,
        )
    }
}

/**
 * True only when the tags hold the exact string "style:interestModule".
 */
val ContentBlock.Block.ArticleBlock.isInterestModuleStyle: Boolean
    get() = tags.contains("style:interestModule")
