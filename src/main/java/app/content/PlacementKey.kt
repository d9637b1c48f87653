package app.content

/**
 * Where a feature's media is placed on its page, as analytics reports it.
 */
sealed class PlacementKey {
    data class Media(val placement: String) : PlacementKey()
}
