package com.evtetec.dmp.internal

import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.internal.util.stub

/** A playback session that plays nothing: every call answers the empty value of its type. */
internal class StubPlaybackSession : PlaybackSession by stub<PlaybackSession>(true)
