package com.evtetec.dmp

/** The state of a live program (an airing) as the event edge reports it. */
enum class ProgramPlayState {
    Scheduled,
    Playing,
    PostTune,
    Complete,
}
