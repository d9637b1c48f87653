package com.evtetec.dmp.internal

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaDrm
import android.os.Build
import androidx.media3.common.C
import com.evtetec.dmp.internal.lifecycle.BroadcastReceiverRegistrar
import com.jalnovo.sdk.internal.configuration.WidevineSecurityLevel
import com.jalnovo.sdk.media.HdcpSecurityLevel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

/**
 * The device's Widevine security level and the HDCP level of its display link, read from the
 * Widevine [MediaDrm]. The HDCP level is read again whenever an HDMI output is plugged or
 * unplugged. One instance serves the process.
 */
internal class DrmRepository private constructor(
    broadcastReceiverRegistrar: BroadcastReceiverRegistrar,
) : SessionAwareServiceLevelBroadcastReceiver(broadcastReceiverRegistrar) {

    override val intentFilter: IntentFilter
        get() = IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG)

    private val lastKnownHdcpLevel = MutableStateFlow(readHdcpLevel())

    /** The HDCP level, as last read. */
    val lastKnownHdcpLevelFlow: StateFlow<HdcpSecurityLevel> = lastKnownHdcpLevel.asStateFlow()

    val securityLevel: HdcpSecurityLevel
        get() = lastKnownHdcpLevel.value

    val widevineSecurityLevel: WidevineSecurityLevel by lazy {
        when (withWidevine { it.getPropertyString(SECURITY_LEVEL_PROPERTY) }) {
            "L1" -> WidevineSecurityLevel.level1
            "L2" -> WidevineSecurityLevel.level2
            else -> WidevineSecurityLevel.level3
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != AudioManager.ACTION_HDMI_AUDIO_PLUG) return
        lastKnownHdcpLevel.value = readHdcpLevel()
    }

    private fun readHdcpLevel(): HdcpSecurityLevel {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return HdcpSecurityLevel.unknown
        return when (withWidevine { it.connectedHdcpLevel }) {
            MediaDrm.HDCP_NONE -> HdcpSecurityLevel.none
            MediaDrm.HDCP_V1 -> HdcpSecurityLevel.basic
            MediaDrm.HDCP_V2, MediaDrm.HDCP_V2_1, MediaDrm.HDCP_V2_2, MediaDrm.HDCP_V2_3,
            MediaDrm.HDCP_NO_DIGITAL_OUTPUT,
            -> HdcpSecurityLevel.enhanced
            else -> HdcpSecurityLevel.unknown
        }
    }

    private fun <T> withWidevine(read: (MediaDrm) -> T): T? =
        try {
            val mediaDrm = MediaDrm(C.WIDEVINE_UUID)
            try {
                read(mediaDrm)
            } finally {
                mediaDrm.close()
            }
        } catch (e: Exception) {
            logcat(LogPriority.WARN) { "Widevine properties unavailable: ${e.asLog()}" }
            null
        }

    companion object {
        @Volatile
        private var instance: DrmRepository? = null
        private const val SECURITY_LEVEL_PROPERTY = "securityLevel"

        fun getInstance(broadcastReceiverRegistrar: BroadcastReceiverRegistrar): DrmRepository =
            instance ?: synchronized(this) {
                instance ?: DrmRepository(broadcastReceiverRegistrar).also { instance = it }
            }
    }
}
