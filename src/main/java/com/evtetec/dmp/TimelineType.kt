package com.evtetec.dmp

/** The kind of timeline a session plays. */
enum class TimelineType {
    Unknown,
    Vod,
    LiveSlide,
    LiveComplete,
}
