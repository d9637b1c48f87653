package com.evtetec.cuento.entity.topic

import app.zalratia.NavigationBar

/**
 * Adds nothing of its own; all behaviour comes from NavigationBar.
 */
class TopicLayoutActivity : NavigationBar()
