package com.evtetec.dmp.internal

/** A part of the playback service that takes over one of its jobs (the service-level twin of PlaybackSessionDelegate). */
internal interface PlaybackServiceDelegate
