package com.evtetec.cuento.entity.podcast

import app.zalratia.NavigationBar

/**
 * Adds nothing of its own; all behaviour comes from NavigationBar.
 */
class PodcastEntityActivity : NavigationBar()
