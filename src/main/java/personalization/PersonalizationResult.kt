package personalization

/**
 * How a personalization action (a bookmark, a follow, a download) ended, as its toast tells it:
 * done for good ([Confirmed]), done and still open to undo ([Undoable]) or failed ([Failed]).
 */
sealed interface PersonalizationResult {
    data object Confirmed : PersonalizationResult

    data object Undoable : PersonalizationResult

    /** The action failed: the toast tells of it and offers nothing. */
    data object Failed : PersonalizationResult
}
