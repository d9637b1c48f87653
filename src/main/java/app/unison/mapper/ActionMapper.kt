/*
 * Converts a raw Actions payload into the app's Action2. The tap, the inline items and the menus
 * are each mapped by their own helper, and mapActions joins the three results. Inline items and
 * menus without a url are dropped, and a menu's action type comes from the host of its url.
 */
package app.unison.mapper

import android.net.Uri
import app.content.Action2
import app.content.ActionItem
import app.content.ActionType
import app.content.ProfileModule
import app.content.Tap2
import com.evtetec.api.unison.raw.Actions
import com.evtetec.api.unison.raw.Inline
import com.evtetec.api.unison.raw.Menu
import com.evtetec.api.unison.raw.Tap

private fun List<Inline>?.mapInlines(): List<ActionItem>? = this?.mapNotNull { inline ->
    inline.url?.let {
        ActionItem(
            it,
            inline.title,
            inline.icon,
        )
    }
}

private fun List<Menu>?.mapMenus(): List<ProfileModule>? = this?.mapNotNull { menu ->
    menu.url?.let {
        ProfileModule(
            menuType = menu.menuType(),
            it,
            menu.title,
            menu.icon,
        )
    }
}

private fun Menu.menuType(): ActionType =
    when (url?.let { Uri.parse(it) }?.host) {
        "share" -> ActionType.SHARE
        "bookmark" -> ActionType.BOOKMARK
        else -> ActionType.UNKNOW
    }

private fun Tap?.mapTap(): Tap2? =
    this?.let {
        Tap2(
            it.url,
            it.title,
        )
    }

internal fun Actions.mapActions(): Action2 =
    Action2(
        this.tap.mapTap(),
        this.inlines.mapInlines(),
        modules = this.menus.mapMenus(),
    )
