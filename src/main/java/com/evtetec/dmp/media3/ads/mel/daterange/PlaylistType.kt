package com.evtetec.dmp.media3.ads.mel.daterange

/** An HLS playlist's kind: on demand, a live event that keeps all segments, or a sliding live window. */
enum class PlaylistType { VOD, LIVE_COMPLETE, LIVE_SLIDE }
