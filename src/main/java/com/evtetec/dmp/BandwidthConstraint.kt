/*
 * Names bandwidth constraint modes, each carrying a lowercase string value.
 */
package com.evtetec.dmp

enum class BandwidthConstraint(val value: String) {
    DATA_SAVER("datasaver"),
    LOCAL("local"),
    PLAYLIST("playlist"),
    NONE("none")
}
