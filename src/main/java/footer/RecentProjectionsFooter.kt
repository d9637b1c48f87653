/*
 * Renders a centred footer button for a card section, showing only the title of the section's
 * first action. The button uses a transparent-background style with a text-button shape and a
 * border taken from the footer theme. Nothing is drawn unless that action and its title are both
 * present. A click sends the title and a URI to the caller's handler. The URI is built from the
 * action's URL and the section's id.
 */
package footer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import app.velmedex.components.ElectionWidgets
import app.content.ActionItem
import app.content.GroupCardSection2
import app.cards2.ComponentAction
import app.ui.modules.AppTheme
import app.buttons.ButtonColors2
import app.buttons.TextSpanStyle2
import app.components.ButtonComposables
import app.components.ButtonSpec
import app.components.ButtonText

@Composable
fun RecentProjectionsFooter(
    groupCardSection: GroupCardSection2,
    actionHandler: (ComponentAction.ActionPayload) -> Unit,
) {
    val buttonStyle = AppTheme.buttons.getElectionFooter()
    val footerStyle = AppTheme.tabs.getElectionFooter()

    // Only the first action is considered, and later items are ignored.
    val action = groupCardSection.actions?.items?.firstOrNull()
    val label = action?.title

    // The action itself is checked as well as its title, because the click handler needs the whole
    // item to build the URI.
    if (action != null && label != null) {

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val spec = ButtonSpec.ButtonContent(
                content = ButtonText(
                    text = label,
                    style = buttonStyle.getStyle().textStyle
                )
            )

            val colors = ButtonColors2(
                text = TextSpanStyle2(Color.Transparent),
                border = TextSpanStyle2(footerStyle.getBorder())
            )

            val transparentBackgroundButton = ButtonComposables.transparentBackgroundButton()
            val styles = buttonStyle.getStyle()
            // The text-button shape is set inside the style here, while the explicit shape
            // argument below is passed as null.
            val style = transparentBackgroundButton.copy(
                styles,
                shape = ButtonDefaults.textShape
            )

            ButtonComposables.ActionButton(
                modifier = Modifier.testTag("ELECTION_FOOTER"),
                spec = spec,
                style = style,
                colors = colors,
                shape = null,
                onClick = { dispatchElectionAction(actionHandler, label, action, groupCardSection) }
            )
        }
    }
}

/**
 * The payload's URI comes from ElectionWidgets.norveTroUri, which combines the action's URL with
 * the section id. It is not the raw URL of the action.
 */
private fun dispatchElectionAction(
    actionHandler: (ComponentAction.ActionPayload) -> Unit,
    label: String,
    action: ActionItem,
    footer: GroupCardSection2,
) = actionHandler(
    ComponentAction.ActionPayload(
        title = label,
        uri = ElectionWidgets.norveTroUri(
            action.url,
            footer.id
        )
    )
)
