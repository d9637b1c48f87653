/*
 * Runs the app update check against Play Core's FakeAppUpdateManager by giving AppUpdateModule a
 * factory that returns that fake. The check's stream is subscribed with a test observer and the
 * main looper is idled. The navigations it emitted are returned so a test can run them on an
 * activity.
 */
package bootstrap2

import android.app.Activity
import android.content.Context
import com.evtetec.velmedex.VelmeDexApplication
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import xm.AppUpdateManagerFactory

/**
 * The splash's version check as AppUpdateModule builds it over the store's in-app updates: only an
 * update that the store allows as immediate sends the user to the store before going on.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateCheckTest {

    private val app = RuntimeEnvironment.getApplication() as VelmeDexApplication
    private val activity = Robolectric.buildActivity(Activity::class.java).create().get()
    /**
     * Whatever a test sets on this fake through setUpdateAvailable is what the check sees, since
     * the factory returns this same instance on every call.
     */
    private val store = FakeAppUpdateManager(app)

    /** The navigations that the check emits. */
    private fun check(): List<Activity.() -> Unit> {
        val factory = object : AppUpdateManagerFactory {
            override fun create(context: Context): AppUpdateManager = store
        }
        val result = AppUpdateModule().createAppUpdateManager(activity, app.telemetrySubcomponent, app.serviceSubcomponent, factory).check().test()
        // Idles the main looper before asserting, so work the check posted there has run.
        ShadowLooper.idleMainLooper()
        return result.assertComplete().values()
    }

    @Test
    fun anImmediateUpdateOpensTheStorePage() {
        // 2 is the available version code the fake reports.
        store.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        check().single().invoke(activity)
        // Running the navigation is expected to start an activity with the store's details URI for
        // this package.
        assertEquals("market://details?id=${app.packageName}", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun noUpdateOrAFlexibleOneLetsTheSplashGoOn() {
        // With nothing set on the fake, no update is available and the check emits no navigation.
        assertEquals(0, check().size)
        store.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        assertEquals(0, check().size)
    }
}
