package cards.compose.ui

import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.content.Contributor2
import app.content.Photo2
import content.bylineLabel
import text.CardText
import text.CardTextView
import text.StateBadgeView
import app.theme2.AppTheme

@Composable
private fun Photo2.CaptionText() {
    // Falls back to the metadata description when the photo has no caption
    val caption = this.caption ?: metadata.description
    // A blank caption hides the text. The metadata description is used only when the caption is
    // null, not when it is blank.
    if (caption != null && !caption.isBlank()) {
        CardTextView(
            CardText(
                caption,
                AppTheme.typography().photo().caption().body(),
                AppTheme.colors().photo().caption(),
                AppTheme.colors().photo().captionAccent(),
                AppTheme.typography().photo().captionAccent(),
            ),
            Modifier.testTag("photoCaption"),
            AppTheme.typography().photo().caption().link(),
        )
    }
}

@Composable
private fun Photo2.ContributionText() {
    // Only the first contributor is shown. With an empty list, no contribution badge renders.
    val contributor = metadata.contributors.firstOrNull()
    if (contributor != null) {
        StateBadgeView(
            Modifier.padding(top = 9.dp, bottom = 8.dp).testTag("photoContribution"),
            contributor.buildContributionLabel(),
            AppTheme.typography().photo().contribution(),
            AppTheme.colors().photo().contribution(),
        )
    }
}

@Composable
private fun Photo2.TitleText() {
    StateBadgeView(
        Modifier
            .padding(bottom = 4.dp)
            .testTag("photoTitle"),
        title,
        AppTheme.typography().photo().title(),
        AppTheme.colors().photo().title(),
    )
}

private fun Contributor2.buildContributionLabel(): String {
    return buildString {
        // When contribution.other is set, the byline prefix is dropped. Otherwise it goes first,
        // e.g. "<byline> Name, Affiliation".
        if (!contribution.other) append("${bylineLabel(contribution)} ")
        append(name)
        // A null or blank affiliation is skipped, so the label never ends in ", ".
        if (!affiliation.isNullOrBlank()) append(", ${affiliation.orEmpty()}")
    }
}

private fun dispatchOpenUri(
    uri: Uri?,
    actionHandler: (ComponentAction) -> Unit,
    componentData: ComponentData,
) {
    // A null uri dispatches no action.
    uri?.let {
        actionHandler(
            ComponentAction(
                ComponentAction.ActionPayload(uri = it),
                componentData,
            ),
        )
    }
}
