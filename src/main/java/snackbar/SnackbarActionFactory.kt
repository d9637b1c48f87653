package snackbar

/**
 * Builds the actions of the snackbars that a feed shows (undo, retry, open settings).
 */
interface SnackbarActionFactory
