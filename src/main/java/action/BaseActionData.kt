package action

/**
 * An action that the feed asks the user to confirm before it runs, as the confirmation dialog
 * shows it.
 */
interface BaseActionData
