package com.evtetec.dmp.sgai.model

import com.evtetec.dmp.sgai.amp.data.InterstitialType

/** Where an insertion point plays: a brand bumper, or before, inside or after the program. */
enum class InsertionPointType {
    BUMPER,
    PRE_ROLL,
    MID_ROLL,
    POST_ROLL;

    /** A bumper plays before the program, as a preroll does. */
    fun toInterstitialType(): InterstitialType = when (this) {
        BUMPER, PRE_ROLL -> InterstitialType.Preroll
        MID_ROLL -> InterstitialType.Midroll
        POST_ROLL -> InterstitialType.Postroll
    }
}
