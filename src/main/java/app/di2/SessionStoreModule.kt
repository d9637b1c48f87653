/*
 * Builds the session manager and a shared-preference store. The manager gets the session and
 * migration APIs, the OneId and purchase repositories, a preference store, the session
 * configuration and the session scope taken from the app component.
 */
package app.di2

import android.content.SharedPreferences
import auth.SessionManager
import com.evtetec.api.session.MigrateApi
import com.evtetec.api.session.SessionApi
import oneid.OneIdRepository
import purchase.PurchaseRepository
import session.DefaultSessionManager
import session.SessionConfiguration
import storage.SharedPreferenceStore
import util.PreferenceStore
import helpers.StringHelper

class SessionStoreModule {
    /**
     * The last argument passed to DefaultSessionManager is a lambda that always returns true.
     */
    fun provideSessionManager(
        sessionApi: SessionApi,
        migrateApi: MigrateApi,
        oneIdRepository: OneIdRepository,
        purchaseRepository: PurchaseRepository,
        configurationComponent: AppComponent,
        preferenceRepository: PreferenceStore,
        configuration: SessionConfiguration
    ): SessionManager = DefaultSessionManager(
        sessionApi,
        migrateApi,
        oneIdRepository,
        purchaseRepository,
        configurationComponent.sessionScope,
        preferenceRepository,
        configuration,
        { true }
    )

    /**
     * Wraps the given SharedPreferences together with the string helper.
     */
    fun provideSharedPreferenceStore(
        sharedPreferences: SharedPreferences,
        stringHelper: StringHelper
    ): SharedPreferenceStore = SharedPreferenceStore(
        sharedPreferences, stringHelper
    )
}
