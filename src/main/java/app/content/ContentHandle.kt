package app.content

/**
 * What a block points at when the app, not the server, made its content: a component (an
 * [Identifiable] such as the interest module's count), a reference to content, or nothing.
 */
sealed class ContentHandle : Content2() {

    /**
     * Points at [item]; its [reference] is the item's class and id.
     */
    data class Component(val item: Identifiable) : ContentHandle() {
        val reference: ContentReference2 get() = ContentReference2(item::class.java, item.id)
    }

    /**
     * Points at the content of class [type] with [id].
     */
    data class ContentReference2(
        val type: Class<*>,
        val id: String,
    ) : ContentHandle()

    /**
     * Points at nothing.
     */
    object Empty : ContentHandle()
}
