package com.evtetec.dmp.internal.util

import android.content.Intent
import android.media.AudioManager

/** Whether an ACTION_HDMI_AUDIO_PLUG broadcast says HDMI audio is plugged in. */
internal val Intent.isHdmiAudioPluggedIn: Boolean
    get() = getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 1
