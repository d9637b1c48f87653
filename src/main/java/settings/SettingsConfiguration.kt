package settings

import app.config3.SettingsContent
import app.core2.ViewBindingCardItem
import io.reactivex.Maybe

/**
 * How this app's settings page behaves: whether signing out is handled elsewhere (so the page
 * keeps its confirmation dialog open), the extra row views it registers ([items]), and the row
 * offered when the settings could not be migrated.
 */
class SettingsConfiguration(
    private val handlesLogout: Boolean,
    val items: List<ViewBindingCardItem>,
    private val migrationErrorContent: SettingsContent? = null,
) {
    fun handlesLogout(): Boolean = handlesLogout

    /** The row delegates that the app adds to the page's own ([items]). */
    val delegates: List<ViewBindingCardItem> get() = items

    fun loadContent(): Maybe<SettingsContent>? = migrationErrorContent?.let { Maybe.just(it) }
}
