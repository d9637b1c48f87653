package app.cards2

import card.contentReferenceOf
import kotlin.reflect.KClass

/**
 * The class of the content that this item stands for (its reference's type), or null when it
 * stands for none.
 */
val ComponentData.dataClass: KClass<*>?
    get() = contentReferenceOf(this)?.type?.kotlin

/**
 * The id of the content that this item stands for; the block's own id when it stands for none.
 */
fun ComponentData.contentId(): String = contentReferenceOf(this)?.id ?: block.id
