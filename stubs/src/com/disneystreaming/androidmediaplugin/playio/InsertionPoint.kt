// Stand-in for the maker's media plugin SDK (com.disneystreaming.androidmediaplugin), which no registry serves: only the members the app calls.
package com.disneystreaming.androidmediaplugin.playio

/** Where in the stream an insertion point sits. */
enum class InsertionPointPlacement { Bumper, Preroll, Midroll, Postroll }

/** Whether an insertion point's content is a fixed asset or is asked of the ad service. */
enum class InsertionPointContentType { static, adServiceContent }

/** The kind of a piece of the program's own inserted content. */
enum class InsertionPointContentSubType { BrandBumper, Slug, ContentPromo, NoahCard, TuneInCard }

/** The kind of a visual element shown over inserted content. */
enum class InsertionPointVisualElementType { Text, Image }

/** How a stream's ads are put in. */
enum class InsertionMode { sgai, ssai }

/** A point of a stream's recipe where content is inserted: its [id], [offset] (ms from the start), [placement] and [content]. */
interface InsertionPoint {
    val id: String
    val offset: Long
    val placement: InsertionPointPlacement
    val content: List<InsertionPointContent>
}

/** One piece of an insertion point's content. */
interface InsertionPointContent {
    val type: InsertionPointContentType
    val subType: InsertionPointContentSubType?
    val playoutRequired: Boolean
}

/** Content played from a fixed [path], [duration] ms long, with the [visuals] shown over it. */
interface StaticContent : InsertionPointContent {
    val path: String
    val duration: Long
    val visuals: List<InsertionPointVisualElement>?
}

/** Content that the ad service gives for the stream's [midrollIndex]th midroll. */
interface MidrollContent : InsertionPointContent {
    val midrollIndex: Int?
}

/** A visual element shown over inserted content: a text (looked up by its keys, [text] by default) or an image. */
interface InsertionPointVisualElement {
    val dictionaryKey: String?
    val resourceKey: String?
    val type: InsertionPointVisualElementType
    val imageId: String?
    val text: String?
}
