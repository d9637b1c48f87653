package alerts

import app.push.permission.NotificationMode
import com.evtetec.velmedex.VelmeDexApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The home alerts of the service component (HomeAlertsRepositoryImpl): each notification mode's alert
 * from the address its endpoint gives; a mode with no alert endpoint fails.
 */
@RunWith(RobolectricTestRunner::class)
class HomeAlertsTest {

    private val server = screens.startStandIn()
    private val alerts = (RuntimeEnvironment.getApplication() as VelmeDexApplication).serviceSubcomponent.obbeRaRepository()

    @After
    fun stop() = server.stop()

    @Test
    fun eachModeReadsItsOwnAlertAndNoneHasNoAlert() {
        assertEquals("Stay in the know", alerts.alertsFor(NotificationMode.PUSH).blockingFirst().title)
        assertEquals("Local news and weather", alerts.alertsFor(NotificationMode.LOCATION).blockingFirst().title)
        alerts.alertsFor(NotificationMode.NONE).test().assertError(IllegalArgumentException::class.java)
    }
}
