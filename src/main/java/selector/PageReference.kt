package selector

/**
 * Reference to a page by its id.
 */
sealed class PageReference {
    /**
     * Only Id exists, so this when never calls isReference.
     */
    fun <R> fold(isId: (Int) -> R, isReference: (PageReference) -> R): R {
        return when (this) {
            is Id -> isId(id)
        }
    }

    internal data class Id(val id: Int) : PageReference()
}
