/*
 * Declares a clear hook that implementers may override; the default does nothing.
 */
package com.evtetec.dmp.internal

internal interface PlaybackSessionDelegate {
  fun clear() {}
}
