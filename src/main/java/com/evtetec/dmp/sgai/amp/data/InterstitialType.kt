package com.evtetec.dmp.sgai.amp.data

/** Where an interstitial (ad break) sits in the program. */
enum class InterstitialType {
    Preroll,
    Midroll,
    Postroll
}
