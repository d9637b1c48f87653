package com.evtetec.cuento.entity.shows

import app.zalratia.NavigationBar

/**
 * Adds nothing of its own; all behaviour comes from NavigationBar.
 */
class ShowEntityActivity : NavigationBar()
