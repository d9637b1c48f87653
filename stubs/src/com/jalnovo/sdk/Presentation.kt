// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk

/** One presentation of a media item's trick-play thumbnails (a BIF file at one resolution). */
interface Presentation
