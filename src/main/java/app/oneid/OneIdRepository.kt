package app.oneid

import com.evtetec.identity.oneid.ConsentToken
import io.reactivex.Single

/** The OneID account (app.identity.OneIdRepository) that the settings page can also sign out of. */
interface OneIdRepository : app.identity.OneIdRepository {
    fun logout(): Single<LogoutResult>

    /** The signed-in account's consent token (the consent platform records its choices under it). */
    fun d(): Single<ConsentToken>
}

/** How signing out ended. */
sealed class LogoutResult {
    data object Success : LogoutResult()
    data class Failure(val error: Throwable) : LogoutResult()
}
