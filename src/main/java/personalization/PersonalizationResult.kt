package personalization

/**
 * How a personalization action (a bookmark, a follow, a download) ended, as its toast tells it:
 * done for good ([Confirmed]) or done and still open to undo ([Undoable]).
 */
sealed interface PersonalizationResult {
    data object Confirmed : PersonalizationResult

    data object Undoable : PersonalizationResult
}
