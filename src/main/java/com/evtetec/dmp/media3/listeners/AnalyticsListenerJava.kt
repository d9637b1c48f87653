package com.evtetec.dmp.media3.listeners

import androidx.media3.exoplayer.analytics.AnalyticsListener

/**
 * An [AnalyticsListener] with every callback left at the interface's empty default, so that a
 * listener extends it and overrides only the callbacks it needs.
 */
internal abstract class AnalyticsListenerJava : AnalyticsListener
