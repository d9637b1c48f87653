/*
 * Adapts PrismTheme for the compact config by overriding two of its style properties. Each
 * override starts from the parent's value and replaces only the named fields, so every other
 * setting is inherited unchanged.
 */
package typography

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import designsystem.TextStyleHolder
import fonts.CompactTypographyConfig
import fonts.FontFamilies
import app.prism.PrismTheme
import app.theme2.CardStyle
import app.theme2.TagStyles

// Theme variant used for compact layouts: tighter card padding and the local font family.
class CompactTypography(val typography: CompactTypographyConfig) :
    PrismTheme(typography) {

    /**
     * With four arguments, PaddingValues reads start, top, end, bottom, so content gets 10dp on
     * three sides and none at the end.
     */
    override val paragraphStyle: CardStyle =
        super.paragraphStyle.copy(
            padding = PaddingValues(10.dp, 10.dp, 0.dp, 10.dp),
            contentWidth = 137.dp
        )

    /**
     * Wraps the parent's text style in a new holder with only the font family swapped.
     */
    override val underlineStyle: TagStyles =
        super.underlineStyle.copy(
            text = TextStyleHolder(
                super.underlineStyle.text.style.copy(
                    fontFamily = FontFamilies.fontFamily()
                )
            )
        )
}
