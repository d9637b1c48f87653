package personalization

import android.net.Uri

/**
 * A personalization toast that leads on to a page: [uri] is the page that the layout loads when
 * the toast's content is opened.
 */
data class PersonalizationToast(val uri: Uri)
