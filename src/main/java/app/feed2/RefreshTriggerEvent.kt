/*
 * Carries one refresh request, whose scrollToTop flag is false unless set.
 */
package app.feed2

data class RefreshTriggerEvent(
    val scrollToTop: Boolean = false,
)
