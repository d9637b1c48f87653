/*
 * Forwards each determined MediaCapabilitiesInfo from the provided StateFlow to the listeners as a
 * MediaCapabilitiesEvent.
 */
package com.evtetec.dmp.internal

import com.evtetec.dmp.MediaCapabilitiesInfo
import com.evtetec.dmp.PlaybackServiceEvent
import com.evtetec.dmp.internal.utils.PlaybackServiceListeners

import javax.inject.Provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

internal class MediaCapabilitiesEventDelegate(
  mediaCapabilitiesInfoProvider: Provider<StateFlow<MediaCapabilitiesInfo>>,
  private val listeners: PlaybackServiceListeners,
  serviceScope: CoroutineScope,
) : PlaybackServiceDelegate {
  init {
    serviceScope.launch {
      // The flow is fetched inside the coroutine, and collection lasts as long as serviceScope. A
      // StateFlow conflates, so listeners can miss intermediate values.
      mediaCapabilitiesInfoProvider.get()!!
        .filter { !it.isUndetermined() }
        .collect { listeners.onEvent(PlaybackServiceEvent.MediaCapabilitiesEvent(it)) }
    }
  }
}
