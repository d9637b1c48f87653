package com.evtetec.dmp.download

/** A session that downloads one media item for offline playback (PlaybackService.createDownloadSession). */
interface DownloadSession
