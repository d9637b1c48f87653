package com.evtetec.dmp.sgai.amp.data

/** What a live avail carries, from its content label (see AdConst.Content). */
enum class ContentType {
    PassthroughAds,
    Slate,
    PassthroughContent,
    DynamicAds
}
