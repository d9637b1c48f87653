package dss

import android.app.Application
import app.dss.DssConfiguration
import app.dss.SdkSessionProvider
import com.evtetec.dmp.internal.DrmRepository
import com.evtetec.dmp.internal.lifecycle.BroadcastReceiverRegistrar
import com.evtetec.dmp.internal.sdk.DmpMediaCapabilitiesProvider
import com.jalnovo.sdk.media.MediaCapabilitiesProvider

/**
 * The streaming SDK's parts that the players share: what the device can play (its codecs and DRM
 * levels, read by the DMP engine) and the SDK session that the media requests are made in.
 */
class TeamAssemblyEvent(application: Application, configuration: DssConfiguration) {

    val capabilitiesProvider: MediaCapabilitiesProvider =
        DmpMediaCapabilitiesProvider(DrmRepository.getInstance(BroadcastReceiverRegistrar(application)))

    val sessionHandler: SdkSessionProvider = SdkSessionProvider(application, capabilitiesProvider, configuration)
}
