package app.oneid

import io.reactivex.Single

/** The OneID account (app.identity.OneIdRepository) that the settings page can also sign out of. */
interface OneIdRepository : app.identity.OneIdRepository {
    fun logout(): Single<LogoutResult>
}

/** How signing out ended. */
sealed class LogoutResult {
    data object Success : LogoutResult()
    data class Failure(val error: Throwable) : LogoutResult()
}
