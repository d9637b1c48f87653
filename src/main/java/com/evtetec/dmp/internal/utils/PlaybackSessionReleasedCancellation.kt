package com.evtetec.dmp.internal.utils

import kotlinx.coroutines.CancellationException

/** Why a session's coroutines were cancelled: the session was released. */
internal class PlaybackSessionReleasedCancellation : CancellationException("Playback session released")
