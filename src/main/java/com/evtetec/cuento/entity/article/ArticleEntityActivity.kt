package com.evtetec.cuento.entity.article

import app.zalratia.NavigationBar

/**
 * Adds nothing of its own; all behaviour comes from NavigationBar.
 */
class ArticleEntityActivity : NavigationBar()
