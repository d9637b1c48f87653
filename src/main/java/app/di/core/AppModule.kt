/*
 * Builds the election state managers, the Moshi instance and the notification objects, returning a
 * new instance from each call and keeping no state in the module. The pieces chain together: Moshi
 * feeds the notification parser, the three preference-backed state managers feed
 * ElectionStateManager, and both reach NotificationHandler, which NotificationTelemetry then pairs
 * with the telemetry response object.
 */
package app.di.core

import android.app.Application
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import app.content.DateField
import app.dates.DateAdapter
import app.di.TelemetrySubcomponent
import app.election.CongressionalStateManager
import app.election.ElectionStateManager
import app.election.KeyRacesStateManager
import app.election.PresidentialStateManager
import app.election.StateManager
import app.helpers.NotificationHelper
import app.json.CustomAdapterFactory
import app.notification.NotificationFactory
import app.notification.NotificationHandler
import app.push.BrazeNotificationParser
import app.telemetry.NotificationTelemetry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Provides election state managers, JSON parsing and notification dependencies.
 */
class AppModule {

    fun providePresidentialStateManager(sharedPreferences: SharedPreferences): StateManager {
        return PresidentialStateManager(sharedPreferences)
    }

    fun provideCongressionalStateManager(sharedPreferences: SharedPreferences): StateManager {
        return CongressionalStateManager(sharedPreferences)
    }

    fun provideBrazeNotificationParser(moshiAdapter: Moshi): BrazeNotificationParser {
        return BrazeNotificationParser(moshiAdapter)
    }

    fun provideNotificationTelemetry(telemetrySubcomponent: TelemetrySubcomponent, notificationHandler: NotificationHandler): NotificationTelemetry {
        // Only the response member of the telemetry subcomponent is used, paired with whatever
        // notification handler the caller passes in.
        return NotificationTelemetry(telemetrySubcomponent.response, notificationHandler)
    }

    fun provideKeyRacesStateManager(sharedPreferences: SharedPreferences): StateManager {
        return KeyRacesStateManager(sharedPreferences)
    }

    fun provideElectionStateManager(
        presidentialStateManager: StateManager,
        congressionalStateManager: StateManager,
        keyRacesStateManager: StateManager
    ): ElectionStateManager {
        // All three parameters share the StateManager type, so the compiler cannot catch a swapped
        // argument; they reach the constructor in exactly the order presidential, congressional,
        // key races.
        return ElectionStateManager(presidentialStateManager, congressionalStateManager, keyRacesStateManager)
    }

    fun provideNotificationFactory(application: Application): NotificationFactory {
        // Takes the application context rather than the Application itself, so the factory holds a
        // context that lives as long as the process and not any screen.
        return NotificationFactory(application.applicationContext)
    }

    fun provideMoshi(factory: JsonAdapter.Factory): Moshi {
        // Moshi consults adapters in the order they are added, so the injected factory is tried
        // first, then CustomAdapterFactory, then the DateField adapter, and the built-in adapters
        // only after all three; a type claimed by an earlier factory never reaches a later one.
        return Moshi.Builder()
                .add(factory)
                .add(CustomAdapterFactory())
                .add(DateField::class.java, DateAdapter())
                .build()
    }

    fun provideNotificationHandler(
        application: Application,
        notificationHelper: NotificationHelper,
        brazeNotificationParser: BrazeNotificationParser,
        notificationManager: NotificationManagerCompat,
        notificationFactory: NotificationFactory,
        stateManager: ElectionStateManager
    ): NotificationHandler {
        return NotificationHandler(application.applicationContext, notificationHelper, brazeNotificationParser, notificationManager, notificationFactory, stateManager)
    }

    fun provideNotificationManager(application: Application): NotificationManagerCompat {
        return NotificationManagerCompat.from(application.applicationContext)
    }

}
