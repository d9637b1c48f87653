package app.navigation

/**
 * An immutable stack of page ids, the last one on top. Each change returns a new stack.
 */
data class BackStack(private val items: List<String>) {

    fun push(item: String): BackStack = BackStack(items + item)

    fun pop(): BackStack = BackStack(items.dropLast(1))

    fun stackCount(): Int = items.size

    /** The id on top; throws NoSuchElementException on an empty stack. */
    fun payload(): String = items.last()
}
