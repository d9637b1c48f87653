package content

import android.content.Context
import android.content.Intent
import app.nav.intent.LayoutScreens
import app.zalratia.ArgumentsHolder
import app.zalratia.IntentFactory

/**
 * The intent that opens the content [contentId] on the layout screen, which loads the layout by
 * that address.
 */
fun createContentIntent(context: Context, contentId: String): Intent =
    IntentFactory.create(context, LayoutScreens.TOPIC, ArgumentsHolder.ArticleIdArgument(contentId), null)
