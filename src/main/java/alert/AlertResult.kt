package alert

/**
 * How the user left an alert: without picking anything ([Empty]) or by confirming it ([Selected]).
 */
sealed interface AlertResult {
    data object Empty : AlertResult

    data object Selected : AlertResult
}
