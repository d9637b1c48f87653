package link

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The intent that opens the link [url] in the app the system picks for it (ACTION_VIEW), with the
 * link's [title].
 */
fun createLinkIntent(context: Context, url: String, title: String): Intent =
    Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, title)
