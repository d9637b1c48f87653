package cards.compose.ui

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.content.ActionItem
import app.theme2.CodeBlockSpec
import app.theme2.ThemeColors
import coil3.compose.AsyncImage

/** The texts of the enhanced immersive card: its title (or its title logo) and its action. */
object CardTexts {

    /** The card's title logo where it has one, else its [title]. */
    @Composable
    fun titleBlock(titleLogoUrl: String?, title: String, spec: CodeBlockSpec, colors: ThemeColors) {
        if (!titleLogoUrl.isNullOrEmpty()) {
            AsyncImage(
                model = titleLogoUrl,
                contentDescription = title,
                modifier = Modifier.height(32.dp).testTag("immersiveCardTitleLogo"),
            )
        } else {
            Text(text = title, style = spec.titleStyle, color = colors.titleColor, modifier = Modifier.testTag("immersiveCardTitle"))
        }
    }

    /** The card's first inline action as a button; a tap hands it on with the card. No action, no button. */
    @Composable
    fun actionItem(item: ActionItem?, componentData: ComponentData, actionHandler: (Any) -> Unit) {
        if (item == null) return
        TextButton(
            onClick = { actionHandler(ComponentAction(ComponentAction.ActionPayload(item.title, Uri.parse(item.url)), componentData)) },
            modifier = Modifier.testTag("immersiveCardInlineButton"),
        ) { Text(text = item.title ?: item.url) }
    }
}

/** The card's secondary text under its title; an empty one takes no line. */
@Composable
fun metadataLine(text: String, spec: CodeBlockSpec, colors: ThemeColors) {
    if (text.isEmpty()) return
    Text(text = text, style = spec.secondaryStyle, color = spec.secondaryText, modifier = Modifier.testTag("immersiveCardSecondaryText"))
}

/** The card's metadata items in one line, with a dot between two. */
@Composable
fun metadataRow(items: List<String>, spec: CodeBlockSpec, colors: ThemeColors) {
    if (items.isEmpty()) return
    Row {
        Text(text = items.joinToString(" · "), style = spec.metadataStyle, color = spec.metadataText, modifier = Modifier.testTag("immersiveCardMetadata"))
    }
}

/** The card's image, filling the card as [scale] says; a card without one shows its background. */
@Composable
fun titleText(url: String?, scale: ContentScale) {
    if (url.isNullOrEmpty()) return
    AsyncImage(model = url, contentDescription = null, contentScale = scale, modifier = Modifier.fillMaxSize().testTag("immersiveCardImage"))
}

/** The shade laid over the card's image in [color], so that its texts read. */
@Composable
fun divider(color: Color) {
    Box(Modifier.fillMaxSize().background(color))
}
