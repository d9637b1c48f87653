/*
 * On every state-change event, whatever its content, starts a background job in the session scope.
 * The job builds thumbnail specs from the session's transformation and adds them to the download
 * manager.
 */
package com.evtetec.dmp.session

import com.evtetec.dmp.PlaybackSessionEvent.PlaybackSessionStateChangedEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

internal class ThumbnailFetchCollector(private val session: MediaXPlaybackSession) :
  FlowCollector<PlaybackSessionStateChangedEvent> {
  override suspend fun emit(value: PlaybackSessionStateChangedEvent) {
    // Launching the job rather than suspending keeps emit from holding up the upstream while I/O
    // runs.
    session.sessionScope.launch(Dispatchers.IO) {
      // Each argument becomes null when any link in its safe-call chain is null.
      session.thumbnailDownloadManager.addAll(
        session.thumbnailService.specs(
          session.transformation?.payload?.thumbnails?.bif,
          session.transformation?.mediaParameters?.playbackParameters?.playbackRightsContext,
          session.transformation?.mediaParameters?.playbackParameters?.token
        )
      )
    }
  }
}
