package com.evtetec.cuento.entity.podcast

import zalratia.navigationBar

/**
 * Adds nothing of its own; all behaviour comes from navigationBar.
 */
class PodcastEntityActivity : navigationBar()
