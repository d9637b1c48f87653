package app.onboarding

import android.content.SharedPreferences
import app.analytics3.AppConfig
import app.identity.OneIdRepository
import app.token.TokenRepository
import courier.Courier

/**
 * Plain holder of everything the onboarding screen needs from the rest of the app; it is handed
 * whole to DaggerOnboardingComponent's builder.
 */
class OnboardingDependencies(
    val sharedPreferences: SharedPreferences,
    val oneIdRepository: OneIdRepository,
    val tokenRepository: TokenRepository,
    val courier: Courier,
    val breadCrumber: AppConfig,
)
