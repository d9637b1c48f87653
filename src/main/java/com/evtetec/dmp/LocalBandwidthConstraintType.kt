/*
 * Names local bandwidth constraint kinds, each carrying a lowercase string value.
 */
package com.evtetec.dmp

enum class LocalBandwidthConstraintType(val value: String) {
    NONE("none"),
    PEAK("peak"),
    AVERAGE("average")
}
