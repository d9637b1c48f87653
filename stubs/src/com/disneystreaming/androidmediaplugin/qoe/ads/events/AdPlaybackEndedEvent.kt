// Stand-in for the maker's media plugin SDK (com.disneystreaming.androidmediaplugin), which no registry serves: only the members the app calls.
package com.disneystreaming.androidmediaplugin.qoe.ads.events

/** Tells the ad reporting that an ad's playback ended before its assets could play. */
interface AdPlaybackEndedEvent
