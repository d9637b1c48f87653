/*
 * Registers a bare receiver in the telemetry store's endpoints, and a handler for Intent events
 * bound to that receiver in its settings. It then sends the app's SEND_ACTION broadcast,
 * restricted to the app's own package. Idling the main looper delivers the broadcast, and the
 * handler's list shows the intent arrived once with its event extra.
 */
package courier.sender

import android.content.Intent
import android.os.Looper
import com.evtetec.velmedex.VelmeDexApplication
import events.EventHandlerRegistration
import events.EventReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Application's SEND_ACTION receiver (BaseApplication.registerSendActionReceiver, the
 * telemetry component's CourierSender) hands each such broadcast to the telemetry receivers.
 */
@RunWith(RobolectricTestRunner::class)
class SendActionReceiverTest {

    /**
     * An empty EventReceiver whose class is what the handler registration is bound to.
     */
    private class Receiver : EventReceiver

    @Test
    fun sendActionBroadcastReachesTheTelemetryReceivers() {
        val app = RuntimeEnvironment.getApplication() as VelmeDexApplication
        val received = mutableListOf<Intent>()
        val store = app.telemetrySubcomponent.getStore()
        store.getTelxEndpoints().registerAll(listOf(Receiver()))
        store.getTelxSettings().addAll(listOf(EventHandlerRegistration(Intent::class.java, Receiver::class.java) { intent, _, _ -> received += intent }))

        // setPackage keeps delivery inside this app.
        app.sendBroadcast(Intent("${app.packageName}.SEND_ACTION").setPackage(app.packageName).putExtra("event", "shared"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("shared"), received.map { it.getStringExtra("event") })
    }
}
