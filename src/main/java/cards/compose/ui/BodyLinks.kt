package cards.compose.ui

import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.cards2.link
import app.content.Link

/** The link behaviour a body falls back to when it has none: no index, so no linked text. */
val defaultLink = link()

/** The links of a body component; throws ClassCastException for another block. */
fun textLinks(componentData: ComponentData): List<Link> =
    (componentData.detail as ContentBlock.Block.Body).links
