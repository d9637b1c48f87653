package app.tracking

import media.banner

/** The content type that a playback session is tracked under: "live" or "vod". */
fun mapContentType(contentType: banner): String = contentType.name.lowercase()
