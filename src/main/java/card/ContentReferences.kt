package card

import app.cards2.ComponentData
import app.cards2.getReference
import app.content.Content2.ContentReference2

/**
 * The reference of the content that [componentData] stands for, or null when it stands for none.
 */
fun contentReferenceOf(componentData: ComponentData): ContentReference2? =
    try {
        componentData.getReference()
    } catch (e: IllegalStateException) {
        null
    }
