package telx

import app.telx.TelxSession
import courier.Courier
import courier.CourierBundle
import device.DeviceInfo
import io.reactivex.Single
import net.ConnectivityHelper

/**
 * The player's mParticle telemetry session: the events of a player's courier carry the device and
 * its network (read when each event is sent). While the kill switch is on, events pass unchanged.
 */
class MParticleTelxSession(
    private val connectivityService: ConnectivityHelper,
    private val deviceInfo: DeviceInfo,
    private val telxKillSwitch: Single<Boolean>,
) : TelxSession {

    override fun attach(courier: Courier): Courier =
        if (telxKillSwitch.onErrorReturnItem(false).blockingGet()) courier
        else CourierBundle(courier) {
            deviceInfo.info + mapOf(
                "connected" to connectivityService.isNetworkConnected().toString(),
                "mobile" to connectivityService.isMobileConnected().toString(),
            )
        }

    /** The session keeps nothing between players. */
    override fun clear() = Unit
}
