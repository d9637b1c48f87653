/*
 * Draws a label as BasicText, optionally inside a view container, and derives its style,
 * alignment, letter case, line limits, overflow and colour from the label's text configuration.
 * Nothing is drawn when the plain text is blank.
 */
package render

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.text.style.TextOverflow
import color.toComposeColor
import app.config.applyTextCase
import app.config.findTextAlignment
import app.config.findTextDecoration
import app.config.toTextStyle
import text.LabelConfig
import strings.StringUtils
import app.ui.common.accessible
import ui.rememberIsFocused

@Composable
fun renderText(labelConfiguration: LabelConfig, modifier: Modifier = Modifier) {
    // The blank check reads plainText, while the displayed string comes from content.text after
    // case conversion.
    if (StringUtils.isBlank(labelConfiguration.content.plainText)) return

    RenderWithOptionalViewContainer(labelConfiguration.viewContainer, modifier) { rootModifier ->
        val textConfig = labelConfiguration.textConfig
        // The decoration lookup is remembered per decorations value, and it supplies the ellipsize
        // flag and line limits used below.
        val decoration = remember(textConfig.decorations) {
            textConfig.decorations.findTextDecoration()
        }

        val textStyle = textConfig.typography.toTextStyle()
            .merge(textAlign = textConfig.decorations.findTextAlignment().textAlign)
        val isFocused by rememberIsFocused()

        val textModifier = rootModifier.accessible(labelConfiguration.accessibility, isFocused)

        val text = textConfig.decorations.applyTextCase(labelConfiguration.content.text)
        // The colour is resolved through a ColorProducer that is rebuilt only when textConfig
        // changes.
        val remember = remember(textConfig) {
            ColorProducer { textConfig.color.toComposeColor() }
        }

        // BasicText requires minLines and maxLines to be positive, with minLines no greater than
        // maxLines, so the decoration must supply such values.
        BasicText(
            text = text,
            modifier = textModifier,
            style = textStyle,
            overflow = if (decoration.ellipsize) TextOverflow.Ellipsis else TextOverflow.Clip,
            maxLines = decoration.maxLines,
            minLines = decoration.minLines,
            color = remember
        )
    }
}
