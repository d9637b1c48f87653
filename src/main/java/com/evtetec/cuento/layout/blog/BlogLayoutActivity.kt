package com.evtetec.cuento.layout.blog

import zalratia.navigationBar

/**
 * Adds nothing of its own; all behaviour comes from navigationBar.
 */
class BlogLayoutActivity : navigationBar()
