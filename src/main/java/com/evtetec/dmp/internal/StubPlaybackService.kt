/*
 * Provides a PlaybackService whose members come from stub<PlaybackService>(true), except session
 * creation, which returns a new StubPlaybackSession on each call whatever the parameters.
 */
package com.evtetec.dmp.internal

import com.evtetec.dmp.PlaybackService
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.internal.util.stub

internal class StubPlaybackService : PlaybackService by stub<PlaybackService>(true) {
  public override fun createPlaybackSession(creationParameters: PlaybackSession.CreationParameters, mediaParameters: PlaybackSession.MediaParameters?): PlaybackSession = StubPlaybackSession()
}
