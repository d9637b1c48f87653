package colorscheme

import androidx.compose.ui.graphics.Color
import app.cards2.ContentBlock.Block.ArticleBlock
import tokens.ColorTokens

/** Picks a node's text colour from the colour tokens: light text on a dark-themed node, else the primary text colour. */
open class ColorSchemeOverride(protected val colorTokens: ColorTokens) {

    fun textColor(block: ArticleBlock): Color =
        if (block.tags.contains("theme:dark")) colorTokens.lightTextColor else colorTokens.primaryText
}
