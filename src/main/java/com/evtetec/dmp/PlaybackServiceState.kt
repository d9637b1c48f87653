/*
 * Enumerates three states: Uninitialized, Initialized and Failed.
 */
package com.evtetec.dmp

enum class PlaybackServiceState {
    Uninitialized,
    Initialized,
    Failed
}
