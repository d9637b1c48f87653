/*
 * Models one part of an article body as a sealed class, with one Moshi-generated data class for
 * each kind of part. Every subclass overrides `state` in its constructor, and each has plain
 * accessors that return its fields unchanged. A few accessors go under other names: `items()` on
 * Image, `type()` and `name()` on Date, and `mWidth()` and `mHeight()` on WebView. Note and Node
 * each hold a list of further ArticleComponent, so a body can nest to any depth through them.
 */
package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * One part of an article body, by its "type". Every part may carry a "state" tag.
 */
sealed class ArticleComponent {
    /**
     * Each subclass declares this as a constructor property, so the generated adapter fills it
     * from the part's own "state" key. It is null when the key is absent, except in Node, whose
     * default is "".
     */
    abstract val state: String?

    open fun state(): String? = state

    /** `{"type": "byline", "name", "spans": [FormattedTextSpanStyle]}` */
    @JsonClass(generateAdapter = true)
    data class Byline(
        val name: String? = null,
        val spans: List<FormattedTextSpanStyle>? = null,
        override val state: String? = null,
    ) : ArticleComponent() {
        fun name(): String? = name

        /**
         * Returns the whole spans list, not a single span, and null when "spans" is absent.
         */
        fun span(): List<FormattedTextSpanStyle>? = spans
    }

    /** `{"type": "image", "image": Image}` */
    @JsonClass(generateAdapter = true)
    data class Image(
        val image: com.evtetec.api.unison.raw.Image? = null,
        override val state: String? = null,
    ) : ArticleComponent() {
        /**
         * Returns the single raw Image, not a list. The type is written with its full package
         * because the nested class Image shadows the raw one inside this class.
         */
        fun items(): com.evtetec.api.unison.raw.Image? = image
    }

    /** `{"type": "content", "content": ContentData, "aspectRatio"}` */
    @JsonClass(generateAdapter = true)
    data class Content(
        val content: ContentData? = null,
        val aspectRatio: String? = null,
        override val state: String? = null,
    ) : ArticleComponent() {
        fun content(): ContentData? = content

        /**
         * The ratio is kept exactly as the server's string. Nothing here parses or checks it.
         */
        fun aspectRatio(): String? = aspectRatio
    }

    /** `{"type": "contributors", "text"}` */
    @JsonClass(generateAdapter = true)
    data class Contributors(
        val text: String? = null,
        override val state: String? = null,
    ) : ArticleComponent() {
        fun text(): String? = text
    }

    /** `{"type": "dek", "text", "spans", "links"}` */
    @JsonClass(generateAdapter = true)
    data class Dek(
        val text: String? = null,
        val spans: List<FormattedTextSpanStyle>? = null,
        val links: List<Link>? = null,
        override val state: String? = null,
    ) : ArticleComponent() {
        fun text(): String? = text

        fun span(): List<FormattedTextSpanStyle>? = spans

        fun link(): List<Link>? = links
    }

    /** `{"type": "title", "text"}` */
    @JsonClass(generateAdapter = true)
    data class Title(
        val text: String? = null,
        override val state: String? = null,
    ) : ArticleComponent() {
        fun text(): String? = text
    }

    /** `{"type": "pullQuote", "text", "attribution", "author"}` */
    @JsonClass(generateAdapter = true)
    data class PullQuote(
        val text: String? = null,
        val attribution: String? = null,
        val author: String? = null,
        override val state: String? = null,
    ) : ArticleComponent() {
        fun text(): String? = text

        fun attribution(): String? = attribution

        fun author(): String? = author
    }

    /** `{"type": "note", "text", "components": [ArticleComponent]}` */
    @JsonClass(generateAdapter = true)
    data class Note(
        val text: String? = null,
        val components: List<ArticleComponent>? = null,
        override val state: String? = null,
    ) : ArticleComponent() {
        fun text(): String? = text

        /**
         * Nested parts of the note, which may themselves be Notes or Nodes. This is null when
         * "components" is absent, not an empty list.
         */
        fun components(): List<ArticleComponent>? = components
    }

    /** `{"type": "heading", "name", "level", "spans", "links"}` */
    @JsonClass(generateAdapter = true)
    data class Heading(
        val name: String? = null,
        val level: String? = null,
        val spans: List<FormattedTextSpanStyle>? = null,
        val links: List<Link>? = null,
        override val state: String? = null,
    ) : ArticleComponent() {
        fun name(): String? = name

        fun level(): String? = level

        fun span(): List<FormattedTextSpanStyle>? = spans

        fun link(): List<Link>? = links
    }

    /** `{"type": "date", "dateType": "publication"|"modified", "style": "relative"|"absolute"}` */
    @JsonClass(generateAdapter = true)
    data class Date(
        val dateType: String? = null,
        val style: String? = null,
        override val state: String? = null,
    ) : ArticleComponent() {
        /**
         * Returns `dateType` ("publication" or "modified"), not the JSON "type" key, which is
         * "date" for every part of this kind.
         */
        fun type(): String? = dateType

        /**
         * Returns `style` ("relative" or "absolute") under the name `name()`.
         */
        fun name(): String? = style
    }

    /** `{"type": "body", "text", "spans", "links"}` */
    @JsonClass(generateAdapter = true)
    data class Body(
        val text: String?,
        val spans: List<FormattedTextSpanStyle>?,
        val links: List<Link>?,
        override val state: String?,
    ) : ArticleComponent() {
        /**
         * Unlike the other parts, no property here has a default value.
         */
        fun text(): String? = text

        fun span(): List<FormattedTextSpanStyle>? = spans

        fun link(): List<Link>? = links
    }

    /** `{"type": "webView", "src", "href", "title", "description", "aspectRatio", "width", "height"}` */
    @JsonClass(generateAdapter = true)
    data class WebView(
        val src: String? = null,
        val href: String? = null,
        val title: String? = null,
        val description: String? = null,
        val aspectRatio: String? = null,
        val width: Double? = null,
        val height: Double? = null,
        override val state: String? = null,
    ) : ArticleComponent() {
        fun src(): String? = src

        fun href(): String? = href

        fun title(): String? = title

        fun description(): String? = description

        fun aspectRatio(): String? = aspectRatio

        /**
         * Returns the server's "width" as a Double, or null when it is absent. `mHeight()` does
         * the same for "height".
         */
        fun mWidth(): Double? = width

        fun mHeight(): Double? = height
    }

    /** `{"type": "node", "components": [ArticleComponent]}` */
    @JsonClass(generateAdapter = true)
    data class Node(
        val components: List<ArticleComponent>? = null,
        override val state: String = "",
    ) : ArticleComponent() {
        /**
         * Because `state` defaults to "" and is non-null here, this override narrows the return
         * type to String. Callers get "" rather than null when the key is missing.
         */
        override fun state(): String = state

        /**
         * The parts grouped under this node, in order. Any of them may be another Node or Note, so
         * the tree can nest further. This is null when "components" is absent.
         */
        fun components(): List<ArticleComponent>? = components
    }

    /** `{"type": "group"}`: not shown. */
    @JsonClass(generateAdapter = true)
    data class Group(override val state: String? = null) : ArticleComponent()

    /** A part of a type this app does not know: not shown. */
    data class Unknown(val type: String?, override val state: String? = null) : ArticleComponent()
}
