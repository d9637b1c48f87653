package com.evtetec.api.unison.component

/**
 * A component whose "type" this app does not know; the mappers leave it out (or hand it to the
 * caller's own mapper).
 */
data class UnknownComponent(val type: String?) : Component() {
    override val data: Any? get() = null
}
