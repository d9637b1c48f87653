package app.deeplink2

import android.net.Uri
import app.article.Article2 as Article
import app.content.Content2 as Content
import app.content.GalleryModel
import app.content.Photo
import app.media.VideoItem
import entity.layout.view.ReferenceCache
import entity.layout.view.UriResolver
import app.blog.Blog2 as Blog
import podcast.Podcast2 as Podcast
import resources.R.string as StringRes
import helpers.StringHelper
import kotlin.reflect.KClass
import routing.ContentUriFactory
import app.content.ContentKind.Topic

open class ReferenceUriResolver(
	val stringHelper: StringHelper
) : UriResolver, ContentUriFactory {

	/** The link to the content of class [type] with [id], as [resolve] makes it. */
	override fun create(type: KClass<*>, id: String): Uri = resolve(Content.ContentReference(type.java, id))

	protected val referenceCache = ReferenceCache()

	override fun resolve(reference: Content.ContentReference): Uri {
		val type = reference.type

		// Matching uses class equality, so a subclass of a listed type gets no authority and
		// resolves to Uri.EMPTY.
		val authority = when {
			type == Article::class.java -> "article"
			type == Blog::class.java -> "selritia"
			type == GalleryModel::class.java -> "gallery"
			type == Photo::class.java -> "photo"
			type == Podcast::class.java -> "podcast-show"
			type == Topic::class.java -> "topic"
			type == VideoItem::class.java -> "androidFullscreenVideo"
			else -> null
		}

		return authority?.let {
			Uri.Builder()
				.scheme(stringHelper.getString(StringRes.application_uri_scheme))
				.authority(it)
				.appendPath(reference.id)
				.build()
		} ?: Uri.EMPTY
	}

	companion object {
		const val CACHE_CAPACITY = 8
	}
}
