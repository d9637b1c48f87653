package app.focus

/**
 * Marks a page holder whose page shows its content in focus (full screen); its screen views are
 * reported with the in-focus display mode.
 */
interface InFocusScreen
