package app.lists

/**
 * The user's saved lists.
 */
interface ListRepository
