/*
 * Three end states an asset can be given: played, cancelled or failed.
 */
package com.evtetec.dmp.sgai

import androidx.annotation.VisibleForTesting

@VisibleForTesting
@Suppress("ktlint:standard:enum-entry-name-case")
enum class AssetStatus {
    PLAYED,
    CANCELLED,
    FAILED
}
