/*
 * Tracks which audio output the device is playing through and publishes it as an
 * ActiveOutputDevice state flow. MediaRouter callbacks and AudioManager device callbacks push a
 * cause string into a replaying shared flow. A coroutine on the IO scope debounces that flow and
 * calls updateRoute, which refreshes decoders, reads the selected route on the main thread,
 * resolves an AudioDeviceInfo and builds a new ActiveOutputDevice. The device comes first from a
 * throwaway AudioTrack's routed device, otherwise from matching route flags and names against the
 * output device list; a new value is published only when it differs from the current one.
 */
package com.evtetec.dmp.internal.capabilities.mediaroute

import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import android.annotation.SuppressLint
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaCodecInfo
import android.media.Spatializer
import android.os.Build
import android.provider.Settings
import androidx.annotation.MainThread
import androidx.annotation.RequiresApi
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.evtetec.dmp.internal.capabilities.util.DecodersInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Construct on the main thread: init reads mediaRouter, and MediaRouter.getInstance must be called
 * from the main thread.
 */
internal class MediaRouteObserver(application: Application) {

    @get:MainThread
    val mediaRouter: MediaRouter by lazy { MediaRouter.getInstance(application) }

    /**
     * Built once on first use; when it is null, requestAudioRouteInfo returns null and
     * getOutputDevice falls back to fallbackRouteDetection.
     */
    private val basicAudioTrackBuilder: AudioTrack.Builder? by lazy {
        getBasicAudioTrackBuilder()
    }

    companion object {
        const val AC3 = 5
        const val E_AC3 = 6
        const val E_AC3_JOC = 18
        const val DTS = 7
        const val DTS_HD = 8
        const val DTS_HD_MA = 29
        const val DTS_UHD_P1 = 27

        @RequiresApi(Build.VERSION_CODES.TIRAMISU)
        const val DTS_UHD_P2 = 30

        @RequiresApi(Build.VERSION_CODES.TIRAMISU)
        const val DOLBY_MAT = 19

        @RequiresApi(Build.VERSION_CODES.TIRAMISU)
        const val DOLBY_TRUEHD = 14

        const val ENCODING_ATMOS = "atmos"
        const val UNKNOWN = -1

        val dtsEncodings = listOf(DTS, DTS_HD, DTS_HD_MA, DTS_UHD_P1, DTS_UHD_P2)
        val dolbyEncodings = listOf(AC3, E_AC3, E_AC3_JOC, DOLBY_TRUEHD, DOLBY_MAT)
        val advanceEncodings = listOf(E_AC3, E_AC3_JOC, DTS_HD_MA, DTS_UHD_P1, DTS_UHD_P2)
        /**
         * Holds the ten DTS and Dolby constants; getOutputDevice keeps only device encodings found
         * here in availableEncodings.
         */
        val allEncodings = dtsEncodings + dolbyEncodings

        /**
         * The InlinedApi suppressions allow these int constants to be listed on API levels older
         * than the ones that define them; fallbackRouteDetection matches device types against
         * these lists.
         */
        @SuppressLint("InlinedApi")
        val hdmiDevice =
            listOf(
                AudioDeviceInfo.TYPE_HDMI,
                AudioDeviceInfo.TYPE_HDMI_ARC,
                AudioDeviceInfo.TYPE_HDMI_EARC,
            )

        @SuppressLint("InlinedApi")
        val bluetoothSpeaker =
            listOf(
                AudioDeviceInfo.TYPE_BLE_SPEAKER,
                AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
            )

        @SuppressLint("InlinedApi")
        val wiredHeadphones =
            listOf(
                AudioDeviceInfo.TYPE_USB_HEADSET,
                AudioDeviceInfo.TYPE_WIRED_HEADSET,
                AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
            )
        const val MIMETYPE_DOLBY_TRUHD = "audio/vnd.dolby.mlp"
        const val MIMETYPE_DOLBY_MAT = "audio/vnd.dolby.mat"

        // Example: p1, p2
        const val MIMETYPE_DTS_UHD = "audio/vnd.dts.uhd;profile=p1"
        /**
         * Same numbering as the platform's encoded surround output setting, which getOutputDevice
         * reads under ANDROID_GLOBAL_AUDIO_SETTINGS.
         */
        const val ENCODED_SURROUND_OUTPUT_AUTO = 0
        const val ENCODED_SURROUND_OUTPUT_NEVER = 1
        const val ENCODED_SURROUND_OUTPUT_ALWAYS = 2
        const val ENCODED_SURROUND_OUTPUT_MANUAL = 3
        const val HDMI_ENCODINGS = "hdmi_encodings"
        const val AMAZON_GLOBAL_AUDIO_SETTINGS = "audio_platform_capabilities"
        const val ANDROID_GLOBAL_AUDIO_SETTINGS = "encoded_surround_output"
        private const val ACTIVE_DEVICE_DEBOUNCE_MS = 500L
    }

    /**
     * Matches MIME types containing "/ac3", "/eac3", ".dolby" or ".dts"; for example "audio/eac3"
     * and "audio/vnd.dts" match, while "audio/mp4a-latm" does not.
     */
    private val pattern = Regex("(/e?ac3)|(\\.dolby)|(\\.dts)")
    /**
     * A repeat of the same cause string reaches the collector too, so a second device added later
     * still updates the route. The initial "" reaches it once, after the debounce, and gives the
     * first full update.
     */
    private val routeUpdaterFlow =
        MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST).apply { tryEmit("") }
    /**
     * Runs both the debounced collector and every updateRoute job, so cancelling it in release
     * stops all pending updates.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    @get:RequiresApi(Build.VERSION_CODES.M)
    private val audioManager: AudioManager by lazy {
        application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    private val contentResolver: ContentResolver by lazy {
        application.contentResolver
    }
    /**
     * Each event only emits a cause; with DROP_OLDEST, tryEmit never suspends or fails, so these
     * callbacks return at once.
     */
    private val callback =
        object : MediaRouter.Callback() {
            override fun onRouteAdded(
                router: MediaRouter,
                route: MediaRouter.RouteInfo,
            ) {
                routeUpdaterFlow.tryEmit("MediaRouter::Added")
            }

            override fun onRouteChanged(
                router: MediaRouter,
                route: MediaRouter.RouteInfo,
            ) {
                routeUpdaterFlow.tryEmit("MediaRouter::Changed")
            }

            override fun onRouteRemoved(
                router: MediaRouter,
                route: MediaRouter.RouteInfo,
            ) {
                routeUpdaterFlow.tryEmit("MediaRouter::Removed")
            }

            override fun onRouteSelected(
                router: MediaRouter,
                route: MediaRouter.RouteInfo,
                reason: Int,
            ) {
                routeUpdaterFlow.tryEmit("MediaRouter::Selected")
            }
        }
    /**
     * Compared with the selected route's name in fallbackRouteDetection to recognise the default
     * HDMI route; the literal is used when the system string is not found.
     */
    private val labelHDMI: String by lazy {
        getSystemString(application, "default_audio_route_name_hdmi", "HDMI")
    }
    private val labelHeadphones: String by lazy {
        getSystemString(application, "default_audio_route_name_headphones", "Headphones")
    }
    /**
     * Written only from updateRoute's IO coroutine after construction, and always set before the
     * same value is emitted on the flow.
     */
    var activeOutputDevice: ActiveOutputDevice
        private set
    private val _activeOutputDeviceFlow: MutableStateFlow<ActiveOutputDevice>
    val activeOutputDeviceFlow: Flow<ActiveOutputDevice>

    /**
     * Queried again on each read, so every loop in fallbackRouteDetection sees the devices present
     * at that moment.
     */
    @get:RequiresApi(Build.VERSION_CODES.N)
    private val audioOutputDevices: Array<AudioDeviceInfo>
        get() = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)

    /**
     * Branches are checked in order and only the first true one is searched, so a speaker route
     * never looks for HDMI; each loop returns the first matching device, or null when none
     * matches.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun fallbackRouteDetection(mediaRouteInfo: MediaRouteInfo): AudioDeviceInfo? {
        // first check for if route speaker
        if (mediaRouteInfo.isDeviceSpeaker) {
            for (device in audioOutputDevices) {
                // Builtin speaker
                if (device.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                    return device
                }
            }
        } else if (mediaRouteInfo.isDefault && mediaRouteInfo.name == labelHDMI) {
            // HDMI port type
            for (device in audioOutputDevices) {
                if (hdmiDevice.contains(device.type)) {
                    return device
                }
            }
        } else if (mediaRouteInfo.isBluetooth) {
            // check for Bluetooth a2dp, ble speakers
            for (device in audioOutputDevices) {
                // Bluetooth needs a name match as well, because several Bluetooth outputs can be
                // present and only the one whose productName equals the route name is the route's
                // device.
                if (bluetoothSpeaker.contains(device.type) &&
                    device.productName == mediaRouteInfo.name
                ) {
                    return device
                }
            }
        } else if (mediaRouteInfo.isDefault && mediaRouteInfo.name == labelHeadphones) {
            // and now wired headphones
            for (device in audioOutputDevices) {
                if (wiredHeadphones.contains(device.type)) {
                    return device
                }
            }
        }
        return null
    }

    /**
     * Returns null on any other brand, which leaves amazonEncodings null in the
     * ActiveOutputDevice.
     */
    private fun getHDMIEncodingsForFireTvOs6OrHigher(): String? {
        if (isFireTvOs6OrHigher()) {
            val hdmiEncoding = audioManager.getParameters(HDMI_ENCODINGS)
            val amazonGlobalAudioSettings: String? =
                Settings.Global.getString(contentResolver, AMAZON_GLOBAL_AUDIO_SETTINGS)
            // Null when the global setting is missing; a null here fails the == false test below,
            // so the encodings string is returned unchanged.
            val amazonAtmosSupportEnabled: Boolean? = amazonGlobalAudioSettings?.contains("atmos\":{\"enabled\":true,")
            if (hdmiEncoding.contains(ENCODING_ATMOS) && amazonAtmosSupportEnabled == false) {
                // Removes every "atmos" occurrence when the setting exists but does not carry the
                // enabled-true fragment, so Atmos is not reported while it is switched off.
                return hdmiEncoding.replace(ENCODING_ATMOS, "")
            }
            return hdmiEncoding
        }
        return null
    }

    /**
     * Decided from Build.BRAND alone; no OS version is checked.
     */
    private fun isFireTvOs6OrHigher(): Boolean = Build.BRAND == "Amazon"

    @RequiresApi(Build.VERSION_CODES.M)
    private suspend fun getOutputDevice(routeInfo: MediaRouteInfo): ActiveOutputDevice {
        // The routed device of a real AudioTrack is preferred; route-name matching is only the
        // fallback when that lookup returns null.
        val deviceInfo =
            requestAudioRouteInfo() ?: fallbackRouteDetection(
                routeInfo,
            )

        val deviceType: Int = deviceInfo?.type ?: AudioDeviceInfo.TYPE_UNKNOWN
        val amazonEncodings = getHDMIEncodingsForFireTvOs6OrHigher()

        // list of supported atmos, truehd and dts encodings
        val encodings: Set<Int> = deviceInfo?.encodings?.toSet() ?: mutableSetOf()
        // For example, device encodings {E_AC3, DTS, x} with x absent from allEncodings give
        // availableEncodings {E_AC3, DTS}, while encodings keeps all three.
        val directEncodings = mutableSetOf<Int>()
        encodings.forEach { encoding ->
            if (allEncodings.contains(encoding)) {
                directEncodings.add(encoding)
            }
        }
        val channelCounts: Set<Int> = deviceInfo?.channelCounts?.toSet() ?: mutableSetOf()
        // Yields UNKNOWN (-1) when the setting has never been written.
        val encodedSurroundOutputSetting =
            Settings.Global.getInt(
                contentResolver,
                ANDROID_GLOBAL_AUDIO_SETTINGS,
                UNKNOWN,
            )

        return ActiveOutputDevice(
            mediaRouteInfo = routeInfo,
            deviceType = deviceType,
            encodedSurroundOutputSetting = encodedSurroundOutputSetting,
            decoders = getOnboardDecoders(),
            availableEncodings = directEncodings,
            encodings = encodings,
            channelCounts = channelCounts,
            amazonEncodings = amazonEncodings,
        )
    }

    /**
     * Keeps decoders with at least one supported type matching pattern, so a codec listing both a
     * matching and a non-matching type is kept.
     */
    private fun getOnboardDecoders(): List<MediaCodecInfo> {
        val decoderList = DecodersInfo.audioDecoders
        val decoders =
            decoderList.filter { codec ->
                codec.supportedTypes.any { string ->
                    pattern.containsMatchIn(string)
                }
            }
        return decoders
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private suspend fun observeRouteUpdateRequests() {
        // A burst of events at 0, 200 and 400 ms yields a single updateRoute, about 500 ms after
        // the last event, with the 400 ms cause.
        routeUpdaterFlow.debounce(ACTIVE_DEVICE_DEBOUNCE_MS).collect { cause ->
            updateRoute(cause)
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private suspend fun requestAudioRouteInfo(): AudioDeviceInfo? = withContext(Dispatchers.Default) {
        return@withContext try {
            val audioTrack = basicAudioTrackBuilder?.build()
            val audioRouteInfo = audioTrack?.routedDevice
            // The track exists only to read routedDevice and is released right after that read.
            audioTrack?.release()
            audioRouteInfo
        } catch (e: Exception) {
            logcat(LogPriority.WARN) { "Audio track routed device lookup failed" + e.asLog() }
            null
        }
    }

    /**
     * Cancelling ioScope ends the debounced collector, so later route events are emitted but never
     * processed.
     */
    fun release() {
        mediaRouter.removeCallback(callback)
        ioScope.cancel()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun setupCallbacks() {
        // MediaRouter callback to listen for route updates
        mediaRouter.addCallback(MediaRouteSelector.EMPTY, callback, AudioManager.GET_DEVICES_OUTPUTS)

        // Adds audio device callback to listen for new audio devices added or removed
        val audioDeviceCallback =
            object : AudioDeviceCallback() {
                override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
                    routeUpdaterFlow.tryEmit("AudioManager::onAudioDevicesAdded")
                }

                override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
                    routeUpdaterFlow.tryEmit("AudioManager::onAudioDevicesRemoved")
                }
            }
        audioManager.registerAudioDeviceCallback(audioDeviceCallback, null)
    }

    /**
     * Returns at once; the work runs in a new ioScope coroutine, so two overlapping launches can
     * finish in either order.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun updateRoute(cause: String) {
        ioScope.launch {
            // Refresh decoders before querying the selected route
            DecodersInfo.refreshDecoders()
            // MediaRouter must be read on the main thread, so only the route lookup switches there
            // before returning to IO.
            val mediaRouteInfo =
                withContext(Dispatchers.Main) {
                    mediaRouter.selectedRoute.toMediaRouteInfo()
                }
            val outputDevice = getOutputDevice(mediaRouteInfo)
            // Skipping equal values keeps repeated causes from re-emitting the same device to
            // collectors.
            if (activeOutputDevice != outputDevice) {
                logcat(LogPriority.VERBOSE) { "updateRoute() : cause: $cause" }
                activeOutputDevice = outputDevice
                _activeOutputDeviceFlow.emit(activeOutputDevice)
            }
        }
    }

    /**
     * Order matters: activeOutputDevice must be set before the state flow is created from it, and
     * callbacks are registered before the collector starts; the replayed "" then gives the first
     * full update.
     */
    init {
        activeOutputDevice =
            ActiveOutputDevice(mediaRouteInfo = mediaRouter.selectedRoute.toMediaRouteInfo())
        _activeOutputDeviceFlow =
            MutableStateFlow(activeOutputDevice)
        activeOutputDeviceFlow =
            _activeOutputDeviceFlow
        setupCallbacks()

        ioScope.launch {
            observeRouteUpdateRequests()
        }
    }

    /**
     * Available from API 32; other members assume API 23 and above through their RequiresApi
     * annotations.
     */
    @RequiresApi(Build.VERSION_CODES.S_V2)
    fun getSpatializer(): Spatializer = audioManager.spatializer
}
