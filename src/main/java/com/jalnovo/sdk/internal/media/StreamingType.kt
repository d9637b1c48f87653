package com.jalnovo.sdk.internal.media

/** Whether a stream is live or on demand. */
enum class StreamingType { LIVE, VOD }
