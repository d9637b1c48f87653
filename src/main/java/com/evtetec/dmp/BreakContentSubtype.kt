/*
 * Lists subtypes of content that can appear in a break, plus Unknown.
 */
package com.evtetec.dmp

enum class BreakContentSubtype {
    PassthroughAds,
    Slate,
    PassthroughContent,
    DynamicContent,
    VideoCreative,
    InstreamDxcCreative,
    Slug,
    Bumper,
    ContentPromo,
    BrandBumper,
    NoahCard,
    TuneInCard,
    Unknown,
}
