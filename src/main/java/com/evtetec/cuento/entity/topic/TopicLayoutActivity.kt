package com.evtetec.cuento.entity.topic

import zalratia.navigationBar

/**
 * Adds nothing of its own; all behaviour comes from navigationBar.
 */
class TopicLayoutActivity : navigationBar()
