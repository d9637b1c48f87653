package feed

import app.cards2.ComponentData
import app.content.Content2.ContentReference2
import card.contentReferenceOf

/** The reference of the content this item stands for, or null when it stands for none. */
fun ComponentData.toReference(): ContentReference2? = contentReferenceOf(this)
