package app.context

import android.net.Uri

/**
 * The personalized alert (a push about what the user follows) that opened the app: the followed
 * items it told of, each with its link. Launch analytics report their links.
 */
data class PersonalizedAlertContext(val following: List<Item>) {
    data class Item(val url: Uri)
}
