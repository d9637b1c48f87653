/*
 * Turns content references, view states and event context chains into analytics strings: parameter
 * pairs, page keys, content type names and item URLs. Page keys come from the first
 * ZalraTiaContext and MeteredHolder in an EventContextChain, and type names come from a fixed
 * class table. The ContentAnalytics object forwards to the top-level functions and drops parameter
 * pairs whose key is null.
 */
package app.analytics

import app.article.Article2
import app.base.BaseMediaController
import app.content.AbstractContent
import app.content.InterestTag as Category
import app.content.Content2
import app.content.Identifiable
import app.content.Metadata2
import app.content.MeteredHolder
import app.context.PersonalizedAlertContext
import app.entity.lead.ZalraTiaContext
import app.media.VideoItem
import app.blog.Blog2
import app.cards2.Contextual as ContentHolder
import brivetia.EntityViewState
import app.di.contentTypeNameOf
import eventbus.EventContextChain
import podcast.Podcast2
import source.ContentSource
import rk.find
import util.toUrl
import java.util.Locale

/**
 * page_name and content_type carry the same type name, so an article reference gives
 * page_name=article, content_id=its id, content_type=article.
 */
fun toAnalyticsParams(reference: Content2.ContentReference2): Sequence<Pair<String?, String?>> {
    val typeName = reference.getContentType()
    return sequenceOf("page_name" to typeName, "content_id" to reference.id, "content_type" to typeName)
}

/**
 * A null context, or one without a reference, gives an empty sequence.
 */
fun paramsOrEmpty(context: ZalraTiaContext?): Sequence<Pair<String?, String?>> =
    context?.reference?.let { toAnalyticsParams(it) } ?: emptySequence()

fun firstTitle(state: EntityViewState): String =
    state.extractContentItem()?.keywords?.firstOrNull() ?: ""

/**
 * The keyword value is never null; it is empty when there is no view state or no keywords.
 */
fun ZalraTiaContext.keywordParams(): Sequence<Pair<String?, String?>> {
    val state = viewState
    val keyword = state?.let { firstTitle(it) }
    return sequenceOf("keyword" to (keyword ?: ""))
}

fun PersonalizedAlertContext.getItemUrls(): List<String> =
    following.map { it.url.toUrl() }

fun Content2.ContentReference2.getContentType(): String =
    contentTypeName(type)

/** The content type name of the content that [reference] names, as a page name reads it. */
fun contentTypeName(reference: Content2.ContentReference2): String = reference.getContentType()

/**
 * A class source is named only if its class is Identifiable, else "unknown"; a name source returns
 * its id unchanged.
 */
fun ContentSource.resolveSource(): String = when (this) {
    is ContentSource.ClassSource -> id.resolveContentTypeName()
    is ContentSource.NameSource -> id
}

/**
 * ("article", "header", "share") gives "article:header:share"; an empty part leaves an empty slot,
 * as in ":header:share".
 */
fun joinPageKey(pageName: String, sectionName: String, ctaContent: String): String =
    listOf(pageName, sectionName, ctaContent).joinToString(":")

// Combines the content type name with the selected tab; falls back to the referenced content's type.
fun EventContextChain.buildPageKey(): String {
    val layoutContext = asSequence().filterIsInstance<ZalraTiaContext>().firstOrNull()
    val holder = asSequence().filterIsInstance<MeteredHolder>().firstOrNull()
    // A MeteredHolder's type name wins; the layout context is asked only when there is no holder
    // or it yields null.
    val typeName: String? = (holder?.let { it.contentTypeNameOf() } ?: layoutContext?.contentTypeNameOf())
    val contentId = getFirstContentId()
    // Empty strings count as missing: type "Video" with tab "Main" gives "Video:Main", lowercased
    // below to "video:main".
    val key = when {
        !typeName.isNullOrEmpty() && !contentId.isNullOrEmpty() -> "$typeName:$contentId"
        !typeName.isNullOrEmpty() -> typeName
        !contentId.isNullOrEmpty() -> contentId
        else -> layoutContext?.reference?.getContentType()
    }
    // Locale.ENGLISH keeps lowercasing the same under any device locale; a null key becomes "na".
    return key?.lowercase(Locale.ENGLISH) ?: "na"
}

/**
 * Any shape other than a loaded tab, a ContentHolder block and a wrapper holding an Article2 gives
 * null.
 */
fun EntityViewState.extractContentItem(): Metadata2? =
    tabState
        .find(EntityViewState.EntityTabState.Loaded::class)
        ?.data
        ?.block
        ?.find(ContentHolder::class)
        ?.content
        .let { it as? Content2.Wrapper }
        ?.item
        .let { it as? Article2 }
        ?.metadata

/**
 * The value is the selected tab of the first ZalraTiaContext, not an id read from content.
 */
fun EventContextChain.getFirstContentId(): String? =
    asSequence().filterIsInstance<ZalraTiaContext>().firstOrNull()?.tabSelected

/**
 * Classes match by equality, so a subclass of a listed class gets "unknown".
 */
private fun contentTypeName(c: Class<*>): String = when (c) {
    VideoItem::class.java -> "video"
    Article2::class.java -> "article"
    BaseMediaController::class.java -> "topic"
    Podcast2::class.java -> "podcast"
    Blog2::class.java -> "blog"
    Category.Location::class.java -> "location"
    Category.Topic::class.java -> "topic"
    Category.Other::class.java -> "interest"
    Category.LiveActivity::class.java -> "live activity"
    Category.Election::class.java -> "election"
    Category::class.java -> "interest"
    AbstractContent::class.java -> "live"
    else -> "unknown"
}

private fun Class<*>.resolveContentTypeName(): String =
    when (Identifiable::class.java.isAssignableFrom(this)) {
        true -> contentTypeName(this)
        else -> "unknown"
    }

/** The functions above, called as ContentAnalytics.x(receiver, ...) by the handlers beside this file. */
object ContentAnalytics {
    fun buildPageKey(chain: EventContextChain): String = chain.buildPageKey()
    fun getFirstContentId(chain: EventContextChain): String? = chain.getFirstContentId()
    fun getContentType(reference: Content2.ContentReference2): String = reference.getContentType()
    fun getItemUrls(context: PersonalizedAlertContext): List<String> = context.getItemUrls()
    fun keywordParams(context: ZalraTiaContext) = context.keywordParams().keyed()
    /**
     * Qualified, this calls the top-level function; unqualified, it would resolve to this member
     * and recurse.
     */
    fun paramsOrEmpty(context: ZalraTiaContext?) = app.analytics.paramsOrEmpty(context).keyed()
    fun joinPageKey(pageName: String, sectionName: String, ctaContent: String) =
        app.analytics.joinPageKey(pageName, sectionName, ctaContent)

    // The params as the handlers send them: keyed by name (every key above is a name).
    private fun Sequence<Pair<String?, String?>>.keyed(): Sequence<Pair<String, String?>> =
        mapNotNull { (key, value) -> key?.let { it to value } }
}
