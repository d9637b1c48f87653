package app.analytics

/** How the app was launched, reported lowercased as the launch interaction's event_detail. */
enum class InteractionType {
    DIRECT,
    DEEPLINK,
    PUSH,
}
