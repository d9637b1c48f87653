package com.evtetec.cuento.layout.blog

import app.zalratia.NavigationBar

/**
 * Adds nothing of its own; all behaviour comes from NavigationBar.
 */
class BlogLayoutActivity : NavigationBar()
