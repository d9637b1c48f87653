package cardstyle

import androidx.compose.ui.unit.dp
import app.cards2.ContentBlock
import app.provider.BaseConfiguration
import app.provider.StyleProvider
import app.theme2.ColorTokens
import style.ComponentStyle

/**
 * The style of a Compose-drawn block under the theme's [colorTokens]: a web view block tagged
 * "decoration:roundedCorners" gets 8dp card corners (as the view-drawn web card does); every other
 * block keeps its base configuration.
 */
class ComposeStyleProvider(val colorTokens: ColorTokens) : StyleProvider {

    override fun modify(componentDetail: ContentBlock, baseConfiguration: BaseConfiguration): BaseConfiguration =
        if (componentDetail is ContentBlock.Block.WebView2 &&
            componentDetail.tags.contains("decoration:roundedCorners") &&
            baseConfiguration is ComponentStyle
        ) {
            ComponentStyle(8.dp)
        } else {
            baseConfiguration
        }
}
