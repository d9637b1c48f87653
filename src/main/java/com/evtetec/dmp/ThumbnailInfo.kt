package com.evtetec.dmp

/** A trick-play thumbnail image: its encoded [bytes] and their [size]. */
class ThumbnailInfo(
    val bytes: ByteArray,
    val size: Int,
)
