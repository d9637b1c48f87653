// Stand-in for the maker's OneID identity SDK's setup types (oneid), which no registry serves: only what app.di2.OneIdModule builds.
package oneid

import android.content.Context
import app.oneid.OneIdRepository
import identity.SignedOutOneIdRepository

/** The OneID service's environment. */
enum class OneIdEnvironment { PROD, STG }

/** What the OneID service starts with: its environment and the app's client id there. */
data class OneIdConfig(
    val oneIdEnvironment: OneIdEnvironment,
    val oneIdClientId: String
)

/** The OneID service as the app's other parts are handed it. */
interface OneIdBinding

/**
 * The OneID service for [config]. Sign-in can't be had here: its account is the signed-out one
 * (an anonymous profile that never changes).
 */
class OneIdSession(
    context: Context,
    val config: OneIdConfig
) : OneIdRepository by SignedOutOneIdRepository(), OneIdBinding
