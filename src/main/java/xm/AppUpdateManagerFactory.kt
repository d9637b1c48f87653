package xm

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager

/**
 * Makes the store's in-app update manager that the app's update check asks whether a newer
 * version is out. AppModule provides it and AppUpdateModule hands it to GoogleAppUpdateManager.
 */
interface AppUpdateManagerFactory {
    fun create(context: Context): AppUpdateManager
}
