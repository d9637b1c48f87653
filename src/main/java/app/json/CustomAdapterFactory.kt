/*
 * Supplies Moshi with adapters for article-body JSON whose concrete class is picked by a label. It
 * builds one combined factory when constructed and passes every create call straight to it.
 * Whatever that factory returns, an adapter or null, is what Moshi gets.
 */
package app.json

import com.evtetec.api.unison.component.FirstOfAdapterFactory
import com.evtetec.api.unison.component.TypeLabelAdapterFactory
import com.evtetec.api.unison.raw.ArticleComponent
import com.evtetec.api.unison.raw.ContentData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * The app's adapters for the article body's parts, which no other factory reads: an
 * [ArticleComponent] by its "type" (one of another type is kept as [ArticleComponent.Unknown]) and
 * a [ContentData] by its "type" (media of another type is read as null).
 */
class CustomAdapterFactory : JsonAdapter.Factory {

    /**
     * Built once per instance. A subtype is read only if its label is in the matching map. Any
     * other label falls to the lambda that follows the map, so a new component or media kind needs
     * an entry here.
     */
    private val factories = FirstOfAdapterFactory(
        TypeLabelAdapterFactory(
            ArticleComponent::class.java,
            mapOf(
                "byline" to ArticleComponent.Byline::class.java,
                "image" to ArticleComponent.Image::class.java,
                "content" to ArticleComponent.Content::class.java,
                "contributors" to ArticleComponent.Contributors::class.java,
                "dek" to ArticleComponent.Dek::class.java,
                "title" to ArticleComponent.Title::class.java,
                "pullQuote" to ArticleComponent.PullQuote::class.java,
                "note" to ArticleComponent.Note::class.java,
                "heading" to ArticleComponent.Heading::class.java,
                "date" to ArticleComponent.Date::class.java,
                "body" to ArticleComponent.Body::class.java,
                "webView" to ArticleComponent.WebView::class.java,
                "node" to ArticleComponent.Node::class.java,
                "group" to ArticleComponent.Group::class.java,
            ),
        ) { ArticleComponent.Unknown(it) },
        TypeLabelAdapterFactory(
            ContentData::class.java,
            mapOf(
                "photo" to ContentData.Photo::class.java,
                "gallery" to ContentData.Gallery::class.java,
                "video" to ContentData.Video::class.java,
                "audio" to ContentData.Audio::class.java,
            ),
        ) { null },
    )

    /**
     * A null result is Moshi's cue to try its other registered factories for this type.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        factories.create(type, annotations, moshi)
}
