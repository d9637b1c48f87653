package collection

import android.content.Context
import android.content.Intent
import app.nav.intent.LayoutScreens
import app.zalratia.ArgumentsHolder
import app.zalratia.IntentFactory

/**
 * The intent that opens a collection: the layout screen on the collection's layout [id], titled
 * [title].
 */
object CollectionIntents {
    fun create(context: Context, title: String, id: String): Intent =
        IntentFactory.create(context, LayoutScreens.TOPIC, ArgumentsHolder.ArticleIdArgument(id), title)
}
