package com.evtetec.dmp.internal.capabilities.mediaroute

import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.util.ReflectionHelpers

/** The observer follows the audio output: each device plugged in moves the active device to it. */
@RunWith(RobolectricTestRunner::class)
class MediaRouteObserverTest {

    /** Runs the main looper until [done] holds (route updates run on the IO threads), at most [millis]. */
    private fun idleUntil(millis: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** A stereo PCM output of [type]; the builder leaves the port's formats and channel masks unset. */
    private fun device(type: Int): AudioDeviceInfo = AudioDeviceInfoBuilder.newBuilder().setType(type).build().also {
        val port = ReflectionHelpers.getField<Any>(it, "mPort")
        ReflectionHelpers.setField(port, "mFormats", intArrayOf(AudioFormat.ENCODING_PCM_16BIT))
        ReflectionHelpers.setField(port, "mChannelMasks", intArrayOf(AudioFormat.CHANNEL_OUT_STEREO))
        ReflectionHelpers.setField(port, "mChannelIndexMasks", intArrayOf())
    }

    @Test
    fun aSecondDevicePluggedInLaterBecomesTheActiveDevice() {
        val application = RuntimeEnvironment.getApplication()
        val audio = shadowOf(application.getSystemService(AudioManager::class.java))
        val observer = MediaRouteObserver(application)
        // The route selected at start reaches the observer first.
        idleUntil(millis = 1_000) { false }
        val headphones = device(AudioDeviceInfo.TYPE_WIRED_HEADPHONES)
        ShadowAudioTrack.setRoutedDevice(headphones)
        audio.addOutputDevice(headphones, true)
        idleUntil { observer.activeOutputDevice.deviceType == AudioDeviceInfo.TYPE_WIRED_HEADPHONES }

        val hdmi = device(AudioDeviceInfo.TYPE_HDMI)
        ShadowAudioTrack.setRoutedDevice(hdmi)
        audio.addOutputDevice(hdmi, true)
        idleUntil { observer.activeOutputDevice.deviceType == AudioDeviceInfo.TYPE_HDMI }
        assertEquals(AudioDeviceInfo.TYPE_HDMI, observer.activeOutputDevice.deviceType)
        observer.release()
    }
}
