package com.evtetec.dmp

/** Video resolutions a display can show, each with its pixel size. */
enum class VideoResolution(val width: Int, val height: Int) {
    Sd(720, 480),
    Hd720(1280, 720),
    Hd1080(1920, 1080),
    Uhd2160(3840, 2160),
}
