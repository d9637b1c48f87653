/*
 * Adapts PrismTheme for the regular config by overriding six of its style properties. Each
 * override copies the parent's value and changes only the named fields, so all other settings are
 * inherited.
 */
package typography

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import components.ButtonDimensSpec
import designsystem.TextStyleHolder
import fonts.FontFamilies
import fonts.RegularTypographyConfig
import app.prism.PrismTheme
import shapes.ShapeDefaults
import app.theme2.ActionBarStyleTokens
import app.theme2.CaptionStyle
import app.theme2.CardStyle
import app.theme2.DialogStyles
import app.theme2.NodeGroupCardSectionStyle
import app.theme2.TagStyles

// Theme variant used for regular layouts: wider margins and the local font family.
class RegularTypography(val typography: RegularTypographyConfig) :
    PrismTheme(typography) {

    /**
     * With two arguments, PaddingValues reads horizontal then vertical: 120dp on left and right,
     * nothing on top or bottom.
     */
    override val blockquoteStyle: ActionBarStyleTokens =
        super.blockquoteStyle.copy(
            margin = PaddingValues(120.dp, 0.dp)
        )

    /**
     * The nested copy changes only the label's bottom value and keeps the rest of the label and of
     * the style set.
     */
    override val headingStyleSet: DialogStyles =
        super.headingStyleSet.copy(
            label = super.headingStyleSet.label.copy(
                bottom = 12.dp
            )
        )

    /**
     * Padding reads 10/10/0/10 as start, top, end, bottom, and the margin adds 16dp at start and
     * 12dp at end. clearLevel pairs a 48dp touch target with a 20dp icon.
     */
    override val paragraphStyle: CardStyle =
        super.paragraphStyle.copy(
            padding = PaddingValues(10.dp, 10.dp, 0.dp, 10.dp),
            margin = PaddingValues(16.dp, 0.dp, 12.dp, 0.dp),
            contentWidth = 246.dp,
            clearLevel = ButtonDimensSpec.ButtonSizeSpec(
                touchTarget = 48.dp,
                iconSize = 20.dp
            )
        )

    override val imageStyle: NodeGroupCardSectionStyle =
        super.imageStyle.copy(
            figureMaxHeight = 88.dp,
            captionFontSize = 0.8f,
            captionLineHeight = 32.dp,
            captionShape = ShapeDefaults.Companion.defaultShape()
        )

    /**
     * Same font-family swap as in the compact variant.
     */
    override val underlineStyle: TagStyles =
        super.underlineStyle.copy(
            text = TextStyleHolder(
                super.underlineStyle.text.style.copy(
                    fontFamily = FontFamilies.fontFamily()
                )
            )
        )

    override val horizontalRuleStyle: CaptionStyle =
        super.horizontalRuleStyle.copy(
            captionSize = 0.8f
        )
}
