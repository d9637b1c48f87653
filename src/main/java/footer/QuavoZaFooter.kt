/*
 * Renders a centred, transparent-background footer button from the first action of a card section,
 * and emits nothing when that action has no title or no usable URL. The action's title, parsed URL
 * and optional icon are read once per composition. An icon is shown only when the action's state
 * key resolves to a resource id. Tapping the button passes an ActionPayload built from the same
 * title and URI to the caller's handler.
 */
package footer

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.content.GroupCardSection2
import app.cards2.ComponentAction
import app.ui.modules.AppTheme
import app.ui.spacing.Spacing
import app.buttons.ButtonColors2
import app.buttons.TextSpanStyle2
import app.components.ButtonComposables
import app.components.ButtonSpec
import app.components.ButtonText
import app.components.IconPosition
import images.ImageResourceIdProvider

@Composable
fun QuavoZaFooter(
    footer: GroupCardSection2,
    actionHandler: (ComponentAction.ActionPayload) -> Unit,
    imageResourceIdProvider: ImageResourceIdProvider,
) {

    // Only the first item is used, and any further actions in the section are ignored.
    val action = footer.actions?.items?.firstOrNull()
    val label = action?.title
    // A missing action or URL is parsed from an empty string instead of being null, so the
    // Uri.EMPTY check below decides whether the button is drawn.
    val uri = Uri.parse(action?.url ?: "")
    // Resolves to null when the action or its state is null; otherwise the provider's result for
    // that key is used as is.
    val iconRes = resolveImageResId(action?.state, imageResourceIdProvider)

    // Both conditions must hold, or the composable emits no layout at all.
    if (label != null && uri != Uri.EMPTY) {

        val styles = AppTheme.tabs.getInterestsFooter().getBorder()
        val buttonTheme = AppTheme.buttons.getInterestsFooter()

        val buttonText = ButtonText(label, buttonTheme.getStyle().textStyle)
        // A resolved id gives an icon placed before the label; without one the button holds text
        // only.
        val spec = if (iconRes != null) {
            ButtonSpec.IconTextContent(
                ImageVector.vectorResource(iconRes),
                buttonText,
                IconPosition.START
            )
        } else {
            ButtonSpec.ButtonContent(buttonText)
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Spacing.scheme.getFooter().getTopPadding()),
            contentAlignment = Alignment.Center
        ) {
            // Transparent text and border colours are passed here, while the text's own style
            // comes from the button theme set in buttonText.
            val colors = ButtonColors2(
                text = TextSpanStyle2(Color.Transparent),
                border = TextSpanStyle2(styles, Color.Transparent)
            )

            val transparentBackgroundButton = ButtonComposables.transparentBackgroundButton()
            val styles1 = buttonTheme.getStyle()
            // Keeps the transparent-button defaults but swaps in the theme style and a tighter 8
            // dp by 4 dp padding.
            val style1 = transparentBackgroundButton.copy(
                styles1,
                buttonPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
            )

            ButtonComposables.ActionButton(
                modifier = Modifier.testTag("MANAGE_INTERESTS_FOOTER"),
                spec = spec,
                style = style1,
                colors = colors,
                onClick = { dispatchAction(actionHandler, label, uri) }
            )
        }
    }
}

private fun dispatchAction(
    actionHandler: (ComponentAction.ActionPayload) -> Unit,
    label: String,
    uri: Uri,
) = actionHandler(ComponentAction.ActionPayload(label, uri))

private fun resolveImageResId(
    key: String?,
    imageResourceIdProvider: ImageResourceIdProvider
) = key?.let { imageResourceIdProvider.getResourceId(it) }
