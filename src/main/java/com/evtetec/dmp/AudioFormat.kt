package com.evtetec.dmp

/**
 * Audio rendition formats, ranked in order through AudioPreferencesInfo.formatPriorityList;
 * Unknown stays a regular entry there.
 */
enum class AudioFormat {
    /**
     * Advanced Audio Coding (AAC) Stereo audio.
     */
    AacStereo,

    /**
     * Enhanced AC-3 Stereo audio.
     */
    Eac3Stereo,

    /**
     * Enhanced AC-3 (E-AC-3) 5.1 Channel audio.
     */
    Eac3FiveDotOne,

    /**
     * Enhanced AC-3 (E-AC-3) 7.1 audio.
     */
    Eac3SevenDotOne,

    /**
     * Enhanced AC-3 (E-AC-3) Atmos audio.
     */
    Eac3Atmos,

    /**
     * DTS:X audio.
     */
    DtsX,

    /**
     * The format of the audio renditions is not known.
     */
    Unknown,
}
