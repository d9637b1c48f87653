package app.navigation

/**
 * An immutable stack of page ids, the last one on top. Each change returns a new stack.
 */
data class BackStack(private val items: List<String>) {

    fun push(id: String): BackStack = BackStack(items + id)

    /** The stack without its top page; an empty stack stays empty. */
    fun pop(): BackStack = BackStack(items.dropLast(1))

    fun stackCount(): Int = items.size

    /** The id of the page on top. */
    fun payload(): String = items.last()
}
