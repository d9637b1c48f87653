package com.evtetec.dmp.sgai.amp.data

/** Whether the viewer may seek across an interstitial: only to the main content at its edges, or not at all. */
enum class SeekableState {
    AllowJumpToMainContentEdges,
    Blocked
}
