/*
 * Builds the in-app update manager for the given context by calling Google Play's own
 * AppUpdateManagerFactory, behind the app's factory interface.
 */
package xm

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager

/**
 * The [AppUpdateManagerFactory] of Google Play's in-app updates.
 */
class GoogleAppUpdateManagerFactory : AppUpdateManagerFactory {
    override fun create(context: Context): AppUpdateManager =
        com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(context)
}
