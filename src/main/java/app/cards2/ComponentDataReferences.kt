package app.cards2

import app.content.Content2

/**
 * The reference to the content that this item opens, or null when it opens none (a plain block,
 * or a card whose link is not a reference).
 */
fun ComponentData.toContentReference(): Content2.ContentReference? =
    when (val link = (this as? ComponentData.ImageComponentData)?.link) {
        is Content2.ContentReference -> link
        is Content2.ContentReference2 -> Content2.ContentReference(link.type, link.id)
        is Content2.Item -> Content2.ContentReference(link.type, link.id)
        else -> null
    }

/**
 * The content that this item stands for: its block's content when the block is [Contextual], else
 * a card's link; [Content2.Empty] for a plain block.
 */
fun ComponentData.contentOf(): Content2 =
    (block as? Contextual)?.content
        ?: (this as? ComponentData.ImageComponentData)?.link
        ?: Content2.Empty
