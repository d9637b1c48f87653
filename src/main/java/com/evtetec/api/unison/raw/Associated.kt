package com.evtetec.api.unison.raw

import com.evtetec.api.unison.entity.blog.Blog
import com.evtetec.api.unison.entity.blog.BlogEntry
import com.squareup.moshi.JsonClass

/**
 * Items that come along with a response and are stored for later: `{"articles": [Article],
 * "videos": [Video], "galleries": [GalleryContent], "entities": [Blog],
 * "blogEntries": [BlogEntry], "photos": [Photo], "audio": [Audio]}`.
 */
@JsonClass(generateAdapter = true)
data class Associated(
    val articles: List<Article> = emptyList(),
    val videos: List<Video> = emptyList(),
    val galleries: List<GalleryContent> = emptyList(),
    val entities: List<Blog> = emptyList(),
    val blogEntries: List<BlogEntry> = emptyList(),
    val photos: List<Photo> = emptyList(),
    val audio: List<Audio> = emptyList(),
)
