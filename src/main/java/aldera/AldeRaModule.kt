/*
 * Dagger module that sets up the alert screen's inputs. The starting view state is Idle. The alert
 * type is read from the launch extras and wrapped in an Initialize intent. Permission results with
 * request code 569 are merged into the intent stream as Refresh or Dismiss. The effect handler is
 * also registered, and both @IntoSet providers add to multibound sets rather than replacing them.
 */
package aldera

import android.content.pm.PackageManager
import android.os.Bundle
import obbera.ObbeRaIntent
import obbera.ObbeRaViewState
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import io.reactivex.Observable
import app.di4.InitialIntents
import app.di4.MviModule
import app.mvi.EffectHandler
import app.events4.EventPublisher
import app.events4.PermissionResult
import activityhelper.ActivityHelper

@Module
class AldeRaModule : MviModule(), InitialIntents {

    @Provides
    fun createDefaultState(): ObbeRaViewState = ObbeRaViewState(
        ObbeRaViewState.ObbeRaState.Idle
    )

    @Provides
    fun readAlertType(extras: Bundle): String {
        // A missing key or a null value throws, so the screen cannot be set up without an alert
        // type.
        return extras.getString("extra_home_alert_type")
            ?: throw IllegalArgumentException("Missing required argument: extra_home_alert_type")
    }

    @Provides
    fun createAlertType(
        type: String
    ): ObbeRaIntent = ObbeRaIntent.Initialize(type)

    @Provides
    @IntoSet
    fun intentsFrom(
        systemEventRelay: EventPublisher,
    ): Observable<ObbeRaIntent> {
        // Only request code 569 passes. An empty grantResults array makes firstOrNull return null,
        // which counts as not granted and becomes Dismiss.
        return systemEventRelay.observe(PermissionResult::class.java)
            .filter { it.requestCode == 569 }
            .map { event ->
                val isPermissionGranted = event.grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
                if (isPermissionGranted) ObbeRaIntent.Refresh else ObbeRaIntent.Dismiss
            }
    }

    @Provides
    @IntoSet
    fun providesEffectsHandler(activityHelper: ActivityHelper): EffectHandler {
        return ya.AldeRaEffectHandler(activityHelper)
    }
}
