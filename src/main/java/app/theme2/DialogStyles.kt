package app.theme2

import androidx.compose.foundation.layout.PaddingValues
import components.BadgeSpec
import components.BlockStyle
import components.ButtonConfig
import components.ButtonDimensSpec
import components.IndentSpec
import components.LabelConfig
import components.ListPadding
import designsystem.TextStyleHolder

/**
 * The text styles of a dialog-like card: its [title] and its [body] text. A theme's full set
 * ([ThemeSpec.dialog]) also gives its button and info texts, sizing, badge, block, button shape,
 * paddings, menu label, icon holder and indent.
 */
data class DialogStyles(
    val title: TextStyleHolder,
    val body: TextStyleHolder,
    val button: TextStyleHolder? = null,
    val info: TextStyleHolder? = null,
    val sizing: ButtonDimensSpec.ButtonSizeSpec? = null,
    val mandatoryTitle: BadgeSpec? = null,
    val mandatoryExplain: BlockStyle? = null,
    val buttonConfig: ButtonConfig? = null,
    val detailsPadding: ListPadding? = null,
    val detailContent: ListPadding? = null,
    val menuStyle: LabelConfig? = null,
    val iconsPadding: PaddingValues? = null,
    val iconHolder: OverflowButtonStyle? = null,
    val variousSpacing: IndentSpec? = null,
)
