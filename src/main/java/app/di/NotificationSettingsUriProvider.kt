package app.di

import android.net.Uri
import app.ui.common.UriProvider

internal class NotificationSettingsUriProvider(private val scheme: String) :
    UriProvider {

    override fun getUri(): Uri = Uri
            .Builder()
            .scheme(scheme)
            .authority("notificationSettings")
            .build()
}
