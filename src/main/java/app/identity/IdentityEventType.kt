package app.identity

/** What led to an identity state: the identity service's events. */
enum class IdentityEventType {
    INITIALIZED,
    LOGIN,
    LOGOUT,
    ACCOUNT_CREATED,
    ACCOUNT_UPDATED,
    ACCOUNT_DELETED,
    REFRESH_SUCCESS,
    REFRESH_NEEDED,
    ERROR,
}
