package menu

import android.content.Context
import android.content.Intent
import app.nav.intent.LayoutScreens
import app.zalratia.ArgumentsHolder
import app.zalratia.IntentFactory

/**
 * The intent that opens a menu entry: the layout screen on the entry's layout address [url] (its
 * [id] when it has none), titled [title]. The entry's [section] and [source] only say where the
 * menu sits.
 */
object MenuIntents {
    fun create(context: Context, title: String, url: String, id: String, section: String, source: String): Intent =
        IntentFactory.create(context, LayoutScreens.TOPIC, ArgumentsHolder.ArticleIdArgument(url.ifBlank { id }), title)
}
