/*
 * Lists partners; PlaybackService.Parameters and PlaybackParameters each take one.
 */
package com.evtetec.dmp

enum class Partner {
    Standalone,
    Disney,
    ESPN
}
