package com.evtetec.api.unison

/**
 * The user's playback progress on the server, created by app.di2.ProgressModule from the Retrofit
 * client.
 */
interface ProgressApi
