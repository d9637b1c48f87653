package cards

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

/**
 * A card's metadata on one line, its items parted by a dot: the first in [emphasizedTextStyle],
 * the others in [textStyle], all in [textColor]. Nothing is drawn without items.
 */
@Composable
fun renderMetadata(metadata: List<String>, textStyle: TextStyle, emphasizedTextStyle: TextStyle, textColor: Color) {
    if (metadata.isEmpty()) return
    val line = buildAnnotatedString {
        metadata.forEachIndexed { index, item ->
            if (index > 0) append(" • ")
            if (index == 0) withStyle(emphasizedTextStyle.toSpanStyle()) { append(item) } else append(item)
        }
    }
    Text(text = line, modifier = Modifier.testTag("CARD_METADATA"), style = textStyle, color = textColor, maxLines = 1)
}
