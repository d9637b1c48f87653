package item

import android.content.Context
import android.content.Intent
import app.nav.intent.LayoutScreens
import app.zalratia.ArgumentsHolder
import app.zalratia.IntentFactory

/**
 * The intent that opens an item: the layout screen on the item's layout [id].
 */
object ItemIntents {
    fun create(context: Context, id: String): Intent =
        IntentFactory.create(context, LayoutScreens.TOPIC, ArgumentsHolder.ArticleIdArgument(id), null)
}
