/*
 * Supplies a style override that ignores the component and typography and returns the base
 * configuration with 12dp start padding, 8dp on the other sides and end-aligned text.
 */
package app.components.unified

import alignment.TextAlignment
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import app.cards2.ContentBlock
import styling.DetailConfiguration
import app.style.StyleProvider
import tokens.TypographyTokens

class UnifiedDetailConfigurator : StyleProvider<DetailConfiguration> {
    override fun createStyle(componentDetail: ContentBlock,
                             baseConfiguration: DetailConfiguration,
                             typography: TypographyTokens?
    ): DetailConfiguration {
        // copy keeps every other field of the base configuration unchanged.
        return baseConfiguration.copy(
                                    padding = PaddingValues(start = 12.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
                                    textAlignment = TextAlignment.END,
                                )
    }
}
