/*
 * Converts a raw Unison Article into an Article2 model. Lead content is mapped and normalized
 * first, and body components are then flattened lazily into ArticleItems in document order. The
 * two are concatenated, and a Divider is added after the last top-level byline. Each component
 * type has its own mapper returning an item or null. Note and Node recurse through mapComponents
 * with growing filters, so children's sourceIds carry their ancestors' ids. Metadata is passed
 * down for dates, notes and the byline fallback, while fallbackHref only reaches web view links.
 */
package app.unison.mapper

import app.content.AspectRatio
import app.content.ContributorRole
import app.content.DateField
import app.content.DateType
import app.content.GalleryModel
import app.content.HeadingLevel
import app.content.ImageSize
import app.content.LinkType
import app.content.Photo2
import app.content.Source
import app.article.Article2
import app.article.ArticleItem
import app.media.AudioItem
import app.media.VideoItem
import app.util.asMapEntry
import app.util.asSequenceOrEmpty
import app.util.orEmptySequence
import com.evtetec.api.unison.raw.Article
import com.evtetec.api.unison.raw.ArticleComponent
import com.evtetec.api.unison.raw.ContentData
import com.evtetec.api.unison.raw.Metadata

/**
 * Falls back to AspectRatio.Default when the string is null or toAspectRatioType yields null for
 * it.
 */
internal fun parseMediaType(aspectRatio: String?): AspectRatio {
	val result = aspectRatio?.toAspectRatioType()
	return result ?: AspectRatio.Default
}

/**
 * Lead items always precede body items. The list is made mutable only so that
 * insertDividerAfterByline can add to it in place. A null shortHeadline becomes an empty fallback
 * href.
 */
internal fun Article.toArticleModel(
	shortHeadline: String? = null,
): Article2 {
	return Article2(
		metadata = metadata().toMetadata(),
		title = headline(),
		subtitle = subhead().orEmpty(),
		description = description().orEmpty(),
		thumbnail = thumbnail()?.toThumbnailImage(),
		items = leadComponents()
			.plus(articleComponents(shortHeadline.orEmpty()))
			.toMutableList()
			.insertDividerAfterByline(),
	)
}

/** Lazy sequence over Unison components. */
internal fun Article.articleComponents(
	shortHeadline: String
): Sequence<ArticleItem> {
	// Top-level components start with no filters, so their sourceIds hold only their own state.
	val components = body().components()
	return components.mapComponents(
		metadata = metadata(),
		fallbackHref = shortHeadline,
	)
}

/** Flattens [ArticleComponent]s into [ArticleItem]s whose source ids start with [filters]. */
private fun List<ArticleComponent>.mapComponents(
	metadata: Metadata?,
	filters: List<String> = emptyList(),
	fallbackHref: String = "",
): Sequence<ArticleItem> {
	// flatMap keeps component order, and nothing is mapped until the caller collects the sequence.
	return orEmptySequence().flatMap { component -> component.mapComponent(filters, metadata, fallbackHref) }
}

/** Maps one [ArticleComponent]; a byline without text falls back to [mapBylines] from metadata. */
private fun ArticleComponent.mapComponent(
	filters: List<String>,
	metadata: Metadata?,
	fallbackHref: String,
): Sequence<ArticleItem> {
	// A byline with a blank name falls back to one byline per metadata contributor, or to nothing
	// when metadata is null. Group, Unknown and any other types produce no items, and Group
	// children are not descended into, unlike Note and Node.
	return when (this) {
		is ArticleComponent.Byline -> mapByline(filters)?.asSequenceOrEmpty()
			?: metadata?.mapBylines().orEmptySequence()
		is ArticleComponent.Image -> mapImage(filters).asSequenceOrEmpty()
		is ArticleComponent.Content -> mapContent(filters).asSequenceOrEmpty()
		is ArticleComponent.Contributors -> mapContributors(filters).asSequenceOrEmpty()
		is ArticleComponent.Dek -> mapDek(filters).asSequenceOrEmpty()
		is ArticleComponent.Title -> mapTitle(filters).asSequenceOrEmpty()
		is ArticleComponent.PullQuote -> mapPullQuote(filters).asSequenceOrEmpty()
		is ArticleComponent.Note -> mapNote(metadata, filters).asSequenceOrEmpty()
		is ArticleComponent.Heading -> mapHeading(filters).asSequenceOrEmpty()
		is ArticleComponent.Date -> mapDate(metadata, filters).asSequenceOrEmpty()
		is ArticleComponent.Body -> mapBody(filters).asSequenceOrEmpty()
		is ArticleComponent.WebView -> mapWebView(filters, fallbackHref).asSequenceOrEmpty()
		is ArticleComponent.Node -> mapNode(metadata, filters).asSequenceOrEmpty()
		is ArticleComponent.Group -> {
			emptySequence()
		}

		is ArticleComponent.Unknown -> {
			emptySequence()
		}

		else -> emptySequence()
	}
}

private fun ArticleComponent.WebView.mapWebView(
	filters: List<String>,
	fallbackHref: String,
): ArticleItem.WebView? {
	val (second, third) = webSize()
	// The link is dropped when neither an aspect ratio nor a size could be derived. For example, a
	// src with an unrecognized ratio and only a width gives (null, null), so the web view is
	// skipped.
	val target = webViewToLink(fallbackHref)?.takeUnless {
		second == null && third == null
	}
	return target?.let {
		ArticleItem.WebView(
			target = it,
			aspectRatio = second,
			size = third,
			title = title().orEmpty(),
			description = description().orEmpty(),
			sourceIds = filters + state().orEmpty()
		)
	}
}

private fun ArticleComponent.WebView.webSize(): Pair<AspectRatio?, ImageSize?> {
	val second = aspectRatio().orEmpty().toAspectRatioType()
	val third = when {
		// A size is built only when both width and height are present; a single dimension gives no
		// size.
		mWidth() != null && mHeight() != null -> {
			ImageSize(
				mWidth()?.toInt(),
				mHeight()?.toInt(),
			)
		}

		else -> null
	}
	return second to third
}


private fun ArticleComponent.WebView.webViewToLink(fallbackHref: String): ArticleItem.WebView.LinkTarget? {
	val source = src()
	// src takes priority and yields an External target whose href falls back to fallbackHref.
	// Without src, a present href gives an Internal target, and with neither the result is null.
	val result = when {
		source != null -> {
			ArticleItem.WebView.LinkTarget.External(source, href() ?: fallbackHref)
		}

		else -> href()?.let {
			ArticleItem.WebView.LinkTarget.Internal(
				href = it
			)
		}
	}
	return result
}


/**
 * Wraps lead content in a Content component with an empty filter list, so lead media go through
 * the same mapping as body content.
 */
private fun toArticleModel(component: ContentData) = ArticleComponent.Content(
	component
).mapContent(emptyList())

/**
 * Photos become gallery items and videos become list items, keeping their photo or video
 * reference. A video's aspect ratio is kept, while a photo's ratio and sourceIds are not carried
 * over. Other items pass through unchanged.
 */
private fun normalizeComponent(
	article: ArticleItem
): ArticleItem = when (article) {
	is ArticleItem.Photo -> {
		article.galleryItem()
	}

	is ArticleItem.Video -> {
		article.listItem()
	}

	else -> article
}

/** Maps lead content to normalized [ArticleItem]s (photo→gallery item, video→list item). */
internal fun Article.leadComponents(): Sequence<ArticleItem> {
	// A missing lead or missing content gives an empty sequence. filterNotNull drops content that
	// mapContent rejects, such as a blank type or an unsupported subtype.
	return body().lead()?.content().orEmptySequence()
		.map { content -> toArticleModel(content) }
		.filterNotNull()
		.map { item -> normalizeComponent(item) }
}

private fun MutableList<ArticleItem>.insertDividerAfterByline(): MutableList<ArticleItem> {
	// Only the last top-level byline gets a divider, and bylines nested inside NodeItems are not
	// seen. For example, [Heading, Byline, Byline, Body] gives index 2, so the Divider goes in at
	// 3, before Body. With no byline the index is -1 and the list is unchanged. The Divider reuses
	// that byline's state.
	val divider = indexOfLast { it is ArticleItem.Byline }
	if (divider > -1) {
		add(divider.inc(), ArticleItem.Divider(this[divider].state()))
	}
	return this
}

private fun ArticleItem.Photo.galleryItem(): ArticleItem.PhotoGalleryItem {
	return ArticleItem.PhotoGalleryItem(photo)
}

private fun ArticleItem.Video.listItem(): ArticleItem.VideoListItem {
	return ArticleItem.VideoListItem(video, aspectRatio)
}


/** Maps [ArticleComponent.Body] to [ArticleItem.Body]. */
private fun ArticleComponent.Body.mapBody(
	filters: List<String>,
): ArticleItem.Body? {
	// Blank or null text yields null. Span styles come before link spans in the combined list.
	return text()
		.takeUnless { it.isNullOrBlank() }
		?.let { text ->
			ArticleItem.Body(
				text = text,
				sourceIds = filters + state().orEmpty(),
				textSpanStyles = sequenceOf(
					TextSpanMapper.toTextSpanStyles(span()),
					TextSpanMapper.toLinkSpans(link())
				).flatten().toList()
			)
		}
}

/** Maps [ArticleComponent.Note] as an editor's note container; a note with only text becomes a single body. */
private fun ArticleComponent.Note.mapNote(
	metadata: Metadata?,
	filters: List<String>,
): ArticleItem.NodeItem? {
	// Child components take precedence, and the note's text is used as a single plain Body only
	// when there are no children. If the children are empty and the text is blank, the result is
	// null.
	val nodes = components()
	val fallbackSection = when {
		!nodes.isNullOrEmpty() -> nodes
		else -> text()?.takeUnless { it.isBlank() }?.let {
			listOf(
				ArticleComponent.Body(it, null, null, null)
			)
		}
	}.orEmpty()
	val returnIf = fallbackSection.isNotEmpty()
	val tags = when {
		// Children receive the parent filters plus the editor's-note marker; the note's own state
		// is not added. For example, ["a"] becomes ["a", "style:editorsNote"].
		returnIf -> filters + listOf("style:editorsNote")
		else -> null
	}
	return tags?.let {
		ArticleItem.NodeItem(
			sourceIds = it,
			children = fallbackSection.mapComponents(
				metadata = metadata,
				filters = it
			).toList()
		)
	}
}

/** Maps [ArticleComponent.Node] to a container of its mapped children; null when nothing maps. */
private fun ArticleComponent.Node.mapNode(
	metadata: Metadata?,
	filters: List<String>,
): ArticleItem.NodeItem? {
	// The node's state is appended both to the children's filters and to its own sourceIds. A node
	// whose children all map to nothing returns null rather than an empty container.
	val children = components()?.mapComponents(
		metadata = metadata,
		filters = filters + state()
	)
	val items = (children ?: emptySequence()).toList().takeUnless { it.isEmpty() }
	return items?.let {
		ArticleItem.NodeItem(
			sourceIds = filters + state(),
			children = it
		)
	}
}

/** Maps [ArticleComponent.Title] to a main [ArticleItem.Heading]. */
private fun ArticleComponent.Title.mapTitle(
	filters: List<String>,
): ArticleItem.Heading? {
	// Titles are always Main level and never carry span styles.
	return text()
		.takeUnless { it.isNullOrBlank() }
		?.let { content ->
			ArticleItem.Heading(
				title = content,
				level = HeadingLevel.Main,
				textSpanStyles = emptyList(),
				sourceIds = filters + state().orEmpty()
			)
		}
}

/** Maps [ArticleComponent.Heading] including optional link/span-styled title text. */
private fun ArticleComponent.Heading.mapHeading(
	filters: List<String>,
): ArticleItem.Heading? {
	// A missing or unrecognized level falls back to Headline.
	return name()
		.takeUnless { it.isNullOrBlank() }
		?.let { text ->
			val level = level()
				?.toHeadingLevel() ?: HeadingLevel.Headline
			ArticleItem.Heading(
				title = text,
				level = level,
				textSpanStyles = sequenceOf(
					TextSpanMapper.toTextSpanStyles(span()),
					TextSpanMapper.toLinkSpans(link())
				).flatten().toList(),
				sourceIds = filters + state().orEmpty()
			)
		}
}

/** Maps [ArticleComponent.Date], taking the modified (for modified dates) or publication date from [Metadata]. */
private fun ArticleComponent.Date.mapDate(
	metadata: Metadata?,
	filters: List<String>,
): ArticleItem.Date? {
	// A missing or unrecognized type counts as a publication date. The date text always comes from
	// metadata, never from the component.
	val approuve = type()
		?.toDateType() ?: DateType.Publication

	// The modified date is used only for the Modified type when it is non-blank; otherwise the
	// published date is used. For example, Modified with dateModified "" falls back to
	// datePublished. If both are blank or missing, the result is null.
	return (metadata?.dateModified()?.takeIf {
		approuve == DateType.Modified && !it.isBlank()
	} ?: metadata?.datePublished()?.takeUnless {
		it.isBlank()
	}).takeUnless {
		it.isNullOrBlank()
	}?.let { content ->
		val linkType = name()
			?.toLinkType() ?: LinkType.Absolute
		ArticleItem.Date(
			formatted = DateField(
				content,
				approuve,
				linkType
			),
			sourceIds = filters + state().orEmpty()
		)
	}
}

/** Maps [ArticleComponent.Dek] to a styled [ArticleItem.Dek]. */
private fun ArticleComponent.Dek.mapDek(
	filters: List<String>,
): ArticleItem.Dek? {
	return text()
		.takeUnless { it.isNullOrBlank() }
		?.let { text ->
			ArticleItem.Dek(
				text = text,
				sourceIds = filters + state().orEmpty(),
				textSpanStyles = sequenceOf(
					TextSpanMapper.toTextSpanStyles(span()),
					TextSpanMapper.toLinkSpans(link())
				).flatten().toList()
			)
		}
}

/** Maps [ArticleComponent.PullQuote] with attribution and author metadata. */
private fun ArticleComponent.PullQuote.mapPullQuote(
	filters: List<String>,
): ArticleItem.PullQuote? {
	return text()
		.takeUnless { it.isNullOrBlank() }
		?.let { text ->
			ArticleItem.PullQuote(
				quote = text,
				attribution = attribution().orEmpty(),
				credit = author().orEmpty(),
				sourceIds = filters + state().orEmpty()
			)
		}
}

/** Maps the image [items] with filters; null when no image is set. */
private fun ArticleComponent.Image.mapImage(
	filters: List<String>,
): ArticleItem.Image? {
	// Returns null only when items is null. The aspect ratio is always Default, whatever the
	// component declares.
	return items()?.let { items ->
		items.toImage()
			.let { image->
				ArticleItem.Image(
					image = image,
					aspectRatio = AspectRatio.Default,
					sourceIds = filters + state().orEmpty(),
				)
			}
	}
}

private fun ArticleComponent.Content.mapContent(
	filters: List<String>,
): ArticleItem? {
	val content = content()
	// The content's type string becomes the reference id. If it is null or blank, no item is
	// produced.
	val sourceId = content
		?.type()
		?.takeUnless {
			it.isBlank()
		}

	return when {
		content == null ||
				sourceId == null ->
			null

		content is ContentData.Photo -> {
			ArticleItem.Photo(
				photo = Source.Reference(Photo2::class.java, sourceId),
				aspectRatio = parseMediaType(aspectRatio()),
				sourceIds = filters + state().orEmpty()
			)
		}

		content is ContentData.Gallery -> {
			ArticleItem.Gallery(
				gallery = Source.Reference(GalleryModel::class.java, sourceId),
				aspectRatio = parseMediaType(aspectRatio()),
				sourceIds = filters + state().orEmpty()
			)
		}

		content is ContentData.Video -> {
			ArticleItem.Video(
				video = Source.Reference(VideoItem::class.java, sourceId),
				aspectRatio = parseMediaType(aspectRatio()),
				sourceIds = filters + state().orEmpty()
			)
		}

		// Audio is the only media kind mapped without an aspect ratio. Any other ContentData
		// subtype maps to null.
		content is ContentData.Audio -> {
			ArticleItem.Audio(
				audio = Source.Reference(AudioItem::class.java, sourceId),
				sourceIds = filters + state().orEmpty()
			)
		}

		else -> null
	}
}

private fun ArticleComponent.Contributors.mapContributors(
	filters: List<String>,
): ArticleItem.Contributors? {
	return text()
		.takeUnless { it.isNullOrBlank() }
		?.let { content ->
			ArticleItem.Contributors(
				contributors = content,
				sourceIds = filters + state().orEmpty()
			)
		}
}

private fun ArticleComponent.Byline.mapByline(
	filters: List<String>,
): ArticleItem.Byline? {
	// Only span styles are applied, with no link spans. The role is always OTHER, since the raw
	// byline carries no role.
	return name().takeUnless {
		it.isNullOrBlank()
	}?.let { headline ->
		ArticleItem.Byline(
			text = headline,
			roles = listOf(ContributorRole.OTHER),
			textSpanStyles = TextSpanMapper.toTextSpanStyles(span()).toList(),
			sourceIds = filters + state().orEmpty()
		)
	}
}

/** One byline per distinct contributor name in metadata, in the order of the contributor list. */
private fun Metadata.mapBylines(
): List<ArticleItem.Byline> {
	// groupBy keeps first-appearance order, so names [A, B, A] give bylines A then B, with A's
	// roles in list order. Only exactly empty names are dropped, so whitespace-only names still
	// produce a byline. Roles that map to null become OTHER, and the alias comes from the first
	// contributor in the group.
	return contributors()?.groupBy { author ->
		author.name()
	}.asMapEntry().map { entry ->
		val authorId = entry.key
		val contributors = entry.value
		when {
			authorId.isEmpty() -> null

			else -> {
				ArticleItem.Byline(
					title = authorId,
					roles = contributors.map { contributor->
						contributor.role().toContributorRole() ?: ContributorRole.OTHER
					},
					aliasName = contributors.firstOrNull()?.alias().orEmpty()
				)
			}
		}
	}.filterNotNull().toList()
}
