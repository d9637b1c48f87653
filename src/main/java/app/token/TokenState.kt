package app.token

/**
 * One state of the session's access token: its value, or null while the session holds none.
 */
data class TokenState(val token: String?)
