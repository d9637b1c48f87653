package com.jalnovo.sdk.configuration

/** The kind of device the SDK runs on; written to the server as its [value]. */
enum class DeviceType(private val value: String) {
    PHONE("phone"),
    TABLET("tablet"),
    TV("tv");

    override fun toString(): String = value
}
