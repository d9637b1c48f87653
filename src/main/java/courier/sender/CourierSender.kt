package courier.sender

import android.content.Context
import android.content.Intent
import app.repository.Repository
import courier.Courier

/**
 * Sends each SEND_ACTION intent it receives through the courier, so the telemetry receivers get
 * the action and its extras.
 */
class CourierSender(private val courier: Courier) : Repository() {

    override fun onReceive(context: Context, intent: Intent) {
        courier.send(intent)
    }
}
