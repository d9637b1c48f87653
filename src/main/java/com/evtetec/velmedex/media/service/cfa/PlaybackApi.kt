package com.evtetec.velmedex.media.service.cfa

/**
 * The video playback service on the server, created by app.di2.VideoModule from the Retrofit
 * client and handed to the playback controller.
 */
interface PlaybackApi
