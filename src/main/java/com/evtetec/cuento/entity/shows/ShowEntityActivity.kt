package com.evtetec.cuento.entity.shows

import zalratia.navigationBar

/**
 * Adds nothing of its own; all behaviour comes from navigationBar.
 */
class ShowEntityActivity : navigationBar()
