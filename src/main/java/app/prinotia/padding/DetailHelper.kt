/*
 * Reports whether a block is collapsible: grid and enhanced cards by their inlineInteractive flag,
 * and every other block false.
 */
package app.prinotia.padding

import app.cards2.ContentBlock
import app.cards2.ContentBlock.Card2.EnhancedCard
import app.cards2.ContentBlock.Card2.GridCard

object DetailHelper {

    fun isCollapsible(detail: ContentBlock): Boolean {
        return when (detail) {
            is GridCard -> detail.inlineInteractive
            is EnhancedCard -> detail.inlineInteractive
            else -> false
        }
    }
}
