package com.evtetec.api.unison.component

/**
 * How a body text behaves: `{"type": "expandable", "collapsedLines": 4}`; other types are
 * [Unknown]. Read by componentAdapterFactory().
 */
abstract class BodyBehaviour

/**
 * A body that shows [collapsedLines] lines until it is expanded.
 */
data class ExpandableBodyBehaviour(val collapsedLines: Int) : BodyBehaviour()

/**
 * A behaviour this app does not know.
 */
object UnknownBodyBehaviour : BodyBehaviour()
