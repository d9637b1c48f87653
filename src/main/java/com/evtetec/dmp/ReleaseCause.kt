package com.evtetec.dmp

/** Why a playback session was released. */
enum class ReleaseCause {
    User,
    Player,
    Error,
    Backgrounded,
    ApplicationExit,
    ApplicationInactivity,
}
