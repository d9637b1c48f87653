package share

import android.content.Context
import android.content.Intent

/**
 * The system share sheet for plain [text].
 */
fun createShareIntent(context: Context, text: String): Intent {
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    return Intent.createChooser(send, null)
}
