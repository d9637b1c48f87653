// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.media

/** A video resolution, width x height in pixels. */
enum class PixelDimensions(val width: Int, val height: Int) {
    res720x576(720, 576),
    res1280x720(1280, 720),
    res1920x1080(1920, 1080),
    res3840x2160(3840, 2160),
}
