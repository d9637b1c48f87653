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
        else -> null
    }
