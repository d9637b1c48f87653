package detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.cards2.ContentType
import app.cards2.contentTypeOf
import app.nav.intent.LayoutScreens
import app.zalratia.ArgumentsHolder
import app.zalratia.IntentFactory

/**
 * The intent that opens the detail of [contentId]: articles and blogs on their screens, titled
 * [title]; content of a type the app has no screen for opens its source page [sourceUrl].
 */
fun createDetailIntent(context: Context, contentId: String, contentType: String, title: String, sourceUrl: String): Intent =
    when (contentTypeOf(contentType)) {
        ContentType.ARTICLE -> IntentFactory.create(context, LayoutScreens.ARTICLE, ArgumentsHolder.ArticleIdArgument(contentId), title)
        ContentType.BLOG -> IntentFactory.create(context, LayoutScreens.BLOG, ArgumentsHolder.ArticleIdArgument(contentId), title)
        else -> Intent(Intent.ACTION_VIEW, Uri.parse(sourceUrl)).putExtra(Intent.EXTRA_TITLE, title)
    }
