/*
 * Opens newsapp links that point outside the app through openLink and checks the Intent each one
 * yields. External and present links give ACTION_VIEW with the decoded address, the settings links
 * give app-specific system settings actions, and weatherLocation gives HomeActivity on its weather
 * tab. One test instead builds the activity component's navigation items directly, to show that a
 * present link with no address produces no action.
 */
package app.nav.intent

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.di.ActivityComponentFactory
import app.di.ActivityItemsProvider
import app.di.ApplicationConfigurationDependencies
import app.di.DaggerAppComponent
import app.di.ServiceSubcomponent
import com.evtetec.velmedex.VelmeDexApplication
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import screens.openLink

/**
 * The app's links that leave it, followed through the deep-link handlers and the navigators of the
 * activity component (app.di.DaggerAppComponent): each starts the system's screen for what it names.
 */
@RunWith(RobolectricTestRunner::class)
class SystemScreenLinksTest {

    /**
     * The address is URL-encoded into a single path segment so that its own slashes, question mark
     * and equals signs do not split the link.
     */
    private fun encoded(address: String) = URLEncoder.encode(address, "UTF-8")

    @Test
    fun addressesOpenInTheAppTheSystemPicks() {
        val story = "https://example.org/story?id=7"
        val external = openLink("newsapp://external/${encoded(story)}")
        assertEquals(Intent.ACTION_VIEW, external.action)
        // The data string equals the original address, so the segment is decoded back exactly.
        assertEquals(story, external.dataString)

        val radar = "https://example.org/radar?zoom=4"
        // The shareUrl query parameter does not take the place of the encoded address as the
        // intent's data.
        val present = openLink("newsapp://present/${encoded(radar)}?shareUrl=${encoded("https://example.org/r")}")
        assertEquals(Intent.ACTION_VIEW, present.action)
        assertEquals(radar, present.dataString)
    }

    @Test
    fun aRadarLinkWithoutAnAddressIsTakenByNoHandler() {
        val app = RuntimeEnvironment.getApplication() as VelmeDexApplication
        val host = Robolectric.buildActivity(Activity::class.java).create().get()
        // Builds the handler set from an activity component hosted by a plain Activity.
        val handlers = ActivityComponentFactory().provideNavigationItems(
            ActivityComponentFactory().createActivityComponent(
                DaggerAppComponent.builder(), host, app.serviceSubcomponent as ServiceSubcomponent,
                ApplicationConfigurationDependencies(1, "1.0", "brand", "android", "app"),
                ActivityItemsProvider { emptyList<Any>() },
            ),
        )
        // A present link with no path segment is taken by no handler, which gives null.
        assertNull(handlers.createDeepLinkAction(Uri.parse("newsapp://present")))
    }

    @Test
    fun settingsLinksOpenTheSystemSettingsForThisApp() {
        val packageName = RuntimeEnvironment.getApplication().packageName
        val notifications = openLink("newsapp://notificationSettings")
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", notifications.action)
        // Both settings intents carry the app's own package name as EXTRA_APP_PACKAGE.
        assertEquals(packageName, notifications.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        val location = openLink("newsapp://locationSettings")
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", location.action)
        assertEquals(packageName, location.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun weatherLocationOpensHomeOnItsWeatherSection() {
        val intent = openLink("newsapp://weatherLocation")
        // The intent names HomeActivity explicitly, and its tab-name extra is weather.
        assertEquals("com.evtetec.activity.home.HomeActivity", intent.component?.className)
        assertEquals("weather", intent.getStringExtra("com.evtetec.home.HomeActivity.ArgumentTabName"))
    }
}
