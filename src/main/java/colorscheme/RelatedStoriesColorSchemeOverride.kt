package colorscheme

import app.cards2.ContentBlock.Block.ArticleBlock
import theme.AbcRelatedStoriesColorScheme
import tokens.ColorTokens

/** The related-stories header colours: the theme's own, with the header text recoloured on a dark-themed node. */
class RelatedStoriesColorSchemeOverride(colorTokens: ColorTokens) : ColorSchemeOverride(colorTokens) {

    fun overrideFor(block: ArticleBlock, defaultScheme: AbcRelatedStoriesColorScheme): AbcRelatedStoriesColorScheme =
        if (block.tags.contains("theme:dark")) defaultScheme.copy(headerTextColor = textColor(block)) else defaultScheme
}
