package com.evtetec.dmp

/** Where an ad pod sits in the content. */
enum class PodPosition {
    PRE_ROLL,
    MID_ROLL,
    POST_ROLL,
}
