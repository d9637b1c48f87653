/*
 * Treats only banner cards, card group placeholders, article blocks and ad slots as supported. Any
 * other content block type returns false.
 */
package cards.lists

import app.cards2.ComponentData
import app.cards2.ContentBlock

class SupportedComponentFilter : BackgroundPredicate {
    override fun isSupported(component: ComponentData): Boolean {
        val contentBlock = component.contentBlock
        return contentBlock is ContentBlock.Card2.BannerCard ||
            contentBlock is ContentBlock.Card2.CardGroupPlaceholder ||
            contentBlock is ContentBlock.Block.ArticleBlock ||

            // ads
            contentBlock is ContentBlock.Block.AdSlot
    }
}
