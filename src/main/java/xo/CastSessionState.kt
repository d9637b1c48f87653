package xo

/**
 * A state of the cast session that the user is told about: the session was lost, or it could not
 * be started. code is the Cast framework's status code.
 */
sealed interface CastSessionState {

    sealed class Error(val code: Int) : CastSessionState {
        class ConnectionLost(code: Int) : Error(code)

        class ConnectionFailed(code: Int) : Error(code)
    }
}
