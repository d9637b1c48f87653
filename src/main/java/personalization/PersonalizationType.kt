package personalization

/**
 * Which personalization of a component a toast tells of: saved for later, subscribed to, added to
 * or removed from the user's items.
 */
sealed class PersonalizationType {
    data object Saved : PersonalizationType()
    data object Subscribed : PersonalizationType()
    data object Added : PersonalizationType()
    data object Removed : PersonalizationType()
}
