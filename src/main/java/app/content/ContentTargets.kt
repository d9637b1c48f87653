package app.content

/**
 * The content that this points at, as a reference by class and id; null when it points at none
 * (content already loaded, an interest tag, nothing).
 */
fun Content2.toTargetOrNull(): Content2.ContentReference2? =
    when (this) {
        is Content2.ContentReference2 -> this
        is Content2.ContentReference -> Content2.ContentReference2(type, contentId)
        is Content2.Reference -> Content2.ContentReference2(contentClass, id)
        is Content2.Item -> Content2.ContentReference2(type, id)
        else -> null
    }
