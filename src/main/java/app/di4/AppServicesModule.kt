/*
 * Factory methods for application-wide helpers. Most of them pass the Application straight to the
 * helper's constructor. TextFormatter is the exception: it takes a StringHelper, so a StringHelper
 * has to be obtained first, for example from provideStringHelper, and then passed in. Every call
 * builds a new instance, since nothing here is cached.
 */
package app.di4

import android.app.Application
import helpers.ClipboardHelper
import device.DeviceInfo
import helpers.DrawableHelper
import helpers.IntegerHelper
import helpers.LayoutHelper
import helpers.Listener
import helpers.NotificationHelper
import helpers.StringHelper
import helpers.TextFormatter

class AppServicesModule {

    fun provideIntegerHelper(application: Application) = IntegerHelper(application)

    fun provideLayoutHelper(application: Application) = LayoutHelper(application)

    fun provideClipboardHelper(application: Application) = ClipboardHelper(application)

    fun provideListener(application: Application) = Listener(application)

    fun provideDrawableHelper(application: Application) =
        DrawableHelper(application)

    fun provideNotificationHelper(application: Application) = NotificationHelper(application)

    fun provideTextFormatter(stringHelper: StringHelper) =
        TextFormatter(stringHelper)

    fun provideStringHelper(application: Application) = StringHelper(application)

    fun provideDeviceInfo(application: Application) = DeviceInfo(application)
}
