package app.di

import io.reactivex.Single
import telemetry.TelxSdkBridge
import telx.Telx
import telx.TelxEndpoints
import telx.TelxSettings

/**
 * The telemetry root and its three faces: the receiver and handler registries and the bridge the
 * app's couriers send to. [start] is the signal the root waits for before it delivers events.
 */
class TelxModule {

    fun provideTelx(start: Single<*>): Telx = Telx(start)

    fun provideTelxEndpoints(telx: Telx): TelxEndpoints = telx.endpoints

    fun provideTelxSettings(telx: Telx): TelxSettings = telx.settings

    fun provideTelxSdkBridge(telx: Telx): TelxSdkBridge = telx.bridge
}
