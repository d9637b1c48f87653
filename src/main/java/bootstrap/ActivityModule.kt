/*
 * Builds the initial state and first intent for the bootstrap screen from the launching activity's
 * intent data. The deeplink string from getDeeplinkUri feeds both createSplashState and
 * createDeeplinkTarget. Both apply the same null-or-blank test, so the splash animation and the
 * navigation strategy always agree.
 */
package bootstrap

import android.app.Activity
import android.net.Uri
import app.di4.MviModule
import app.di4.InitialIntents
import courier.Courier
import courier.CourierBundle
import app.bootstrap.BootstrapIntent
import app.bootstrap.BootstrapViewState
import app.bootstrap.NavigationStrategy
import activityhelper.ActivityHelper
import bootstrapeffects.BootstrapSideEffectHandler
import app.mvi.EffectHandler

class ActivityModule : MviModule(), InitialIntents {

    fun getDeeplinkUri(activity: Activity) = activity.intent.data?.toString()

    fun wrapCourier(parentCourier: Courier): Courier = CourierBundle(parentCourier, bundle = Unit)

    fun createSplashState(deeplinkUri: String?): BootstrapViewState {
        // Example: null or a whitespace-only string gives a Running Splash animation, and any
        // other string gives an already Completed indeterminate spinner.
        val isDeeplinkNullOrBlank = deeplinkUri.isNullOrBlank()

        val animationStatus =
            if (isDeeplinkNullOrBlank) BootstrapViewState.BootstrapStatus.Running else BootstrapViewState.BootstrapStatus.Completed
        val animationType =
            if (isDeeplinkNullOrBlank) BootstrapViewState.AnimationType.Splash else BootstrapViewState.AnimationType.IndeterminateSpinner
        val animationState = BootstrapViewState.AnimationState(animationStatus, animationType)
        // The bootstrap step itself always starts as NotStarted, with a callback that does nothing
        // with the activity it receives.
        val bootstrapState = BootstrapViewState.BootstrapState(BootstrapViewState.BootstrapStatus.NotStarted, ::ignoreActivity)
        return BootstrapViewState(BootstrapViewState.ProcessVariant.ProcessStatus(bootstrapState, animationState))
    }

    fun createDeeplinkTarget(deeplinkUri: String?): BootstrapIntent =
        BootstrapIntent.Initialize(
            when {
                // Blank strings count as absent here too, so a whitespace-only URI is never passed
                // to Uri.parse.
                deeplinkUri.isNullOrBlank() -> NavigationStrategy.Default
                else -> NavigationStrategy.DeepLink(Uri.parse(deeplinkUri))
            },
        )

    fun createSideEffectHandler(activity: Activity, activityHelper: ActivityHelper): EffectHandler =
        BootstrapSideEffectHandler(activity, activityHelper)

    private fun ignoreActivity(activity: Activity) {
        // Intentionally ignored
    }
}
