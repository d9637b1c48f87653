package com.evtetec.cuento.entity.article

import zalratia.navigationBar

/**
 * Adds nothing of its own; all behaviour comes from navigationBar.
 */
class ArticleEntityActivity : navigationBar()
