// Stand-in for the ad SDK's banner size (the ad service can't be had here).
package adrequests

/** A banner's size, in density-independent pixels. */
data class AdSize(val width: Int, val height: Int)
