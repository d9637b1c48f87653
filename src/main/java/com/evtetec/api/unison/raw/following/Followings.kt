package com.evtetec.api.unison.raw.following

import com.evtetec.api.unison.raw.preference.Preference

/** The follow API's list of follows; null when the server gives none. */
data class Followings(
    val preferences: List<Preference>? = null
)
