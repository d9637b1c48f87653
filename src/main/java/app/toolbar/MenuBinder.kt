/*
 * Applies a list of item descriptions to an activity's options menu. bindMenu stores a callback as
 * the activity's menuContent and invalidates the menu. The callback hands the menu to
 * inflateMenuItems, which binds each description through bindMenuItem. Each existing item is shown
 * or hidden, may be retitled, and gets an action view: a progress layout when showProgressBar is
 * set, otherwise an image button. Clicks on either view, and plain item selections, all go to the
 * description's clickListener.
 */
package app.toolbar

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.MenuItemCompat
import app.design.R
import app.mvi.MviToolbarActivity
import app.view.ext.hide
import app.view.ext.show

class MenuBinder(val activity: MviToolbarActivity) {

    /**
     * Describes one item, matched to an existing menu item by id. equals compares every field,
     * including the listener through its own equals.
     */
    class MenuItemProperties(
        val id: Int,
        val showItem: Boolean,
        val clickListener: MenuItem.OnMenuItemClickListener,
        val drawableOverload: Int? = null,
        val title: String? = null,
        val iconColor: Int? = null,
        val showProgressBar: Boolean = false,
        val contentDescription: String? = null,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MenuItemProperties) return false

            if (id != other.id) return false
            if (showItem != other.showItem) return false
            if (clickListener != other.clickListener) return false
            if (drawableOverload != other.drawableOverload) return false
            if (title != other.title) return false
            if (iconColor != other.iconColor) return false
            if (showProgressBar != other.showProgressBar) return false
            if (contentDescription != other.contentDescription) return false

            return true
        }

        /**
         * Hashes the same fields as equals, with 31 as the multiplier and 0 for null values, so
         * equal descriptions always hash alike.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + showItem.hashCode()
            result = 31 * result + clickListener.hashCode()
            result = 31 * result + (drawableOverload?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (iconColor?.hashCode() ?: 0)
            result = 31 * result + showProgressBar.hashCode()
            result = 31 * result + (contentDescription?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "MenuItemProperties(id=$id, showItem=$showItem, clickListener=$clickListener, drawableOverload=$drawableOverload, title=$title, iconColor=$iconColor, showProgressBar=$showProgressBar, contentDescription=$contentDescription)"
        }
    }

    companion object {

        /**
         * The clicked view is unused, and the listener's boolean result is dropped because a view
         * click has no handled flag.
         */
        private fun onIconClick(
            menuProperties: MenuItemProperties, item: MenuItem, view: View
        ) {
            menuProperties.clickListener.onMenuItemClick(item)
        }

        /**
         * Returns the listener's result, which tells the menu whether the selection was handled.
         */
        private fun onItemSelected(
            menuItemProperties: MenuItemProperties, menuItem: MenuItem
        ): Boolean {
            return menuItemProperties.clickListener.onMenuItemClick(menuItem)
        }

        private fun onButtonClick(
            menuProperties: MenuItemProperties, item: MenuItem, view: View
        ) {
            menuProperties.clickListener.onMenuItemClick(item)
        }

        /**
         * A null menu is skipped. Items are bound in iteration order.
         */
        fun inflateMenuItems(items: Iterable<MenuItemProperties>, binder: MenuBinder, menu: Menu?) {
            menu?.let {
                items.forEach { binder.bindMenuItem(it, menu) }
            }
        }
    }

    fun bindMenuItem(menuProperties: MenuItemProperties, menu: Menu) {
        // A description whose id is not in the menu is ignored; no item is created for it.
        val menuItem = menu.findItem(menuProperties.id) ?: return

        menuItem.isVisible = menuProperties.showItem

        // A null or blank title keeps the item's existing title.
        if (!menuProperties.title.isNullOrBlank()) {
            menuItem.title = menuProperties.title
        }

        // This already installs the button as the action view, so in the progress case below it is
        // replaced.
        val buttonView = createImageButton(menuItem, menuProperties)

        // requireViewById throws if the progress layout lacks menuIcon. The icon shows
        // drawableOverload if given and is hidden otherwise.
        if (menuProperties.showProgressBar) {
            val progressBarItem = newProgressView()
            val progressBarIcon = progressBarItem.requireViewById<ImageView>(R.id.menuIcon)

            if (menuProperties.drawableOverload != null) {
                progressBarIcon.setImageResource(menuProperties.drawableOverload)
                progressBarIcon.show()
            } else {
                progressBarIcon.hide()
            }

            progressBarItem?.setOnClickListener { onIconClick(menuProperties, menuItem, it) }
            menuItem.actionView = progressBarItem
            // The early return skips the click-listener and tint setup below.
            menuItem.icon = null
            return
        }

        // With no override drawable, or a layout root that isn't an ImageButton, selections go
        // through the item's click listener. Any button that was created keeps the item's original
        // icon.
        if (menuProperties.drawableOverload == null || buttonView == null) {
            menuItem.setOnMenuItemClickListener { onItemSelected(menuProperties, it) }
            return
        }

        // Swaps the copied icon for the override and tints the resulting drawable with iconColor,
        // when one is set.
        buttonView.let {
            it.setImageResource(menuProperties.drawableOverload)
            menuProperties.iconColor?.let { iconColor ->
                DrawableCompat.setTint(it.drawable, iconColor)
            }
        }
    }

    fun newImageButtonView(): View {
        // Inflated with no parent, so layout params on the XML root are not applied before it
        // becomes an action view.
        return activity.layoutInflater.inflate(R.layout.menu_item_image_button, null, false)
    }

    fun newProgressView(): View {
        return activity.layoutInflater.inflate(R.layout.menu_item_progressbar, null, false)
    }

    fun createImageButton(
        menuItem: MenuItem, menuProperties: MenuItemProperties
    ): ImageButton? {
        val view = newImageButtonView()
        // If the layout root is not an ImageButton, returns null and leaves the action view
        // untouched.
        val imageButton = view as? ImageButton ?: return null

        imageButton.apply {
            setImageDrawable(menuItem.icon)
            setOnClickListener { onButtonClick(menuProperties, menuItem, it) }
        }

        // Uses the explicit description first, then the item's own, then its title.
        imageButton.contentDescription =
            menuProperties.contentDescription ?: MenuItemCompat.getContentDescription(menuItem)
            ?: menuItem.title

        menuItem.actionView = imageButton
        return imageButton
    }

     /**
      * Replaces any earlier menuContent, so only the latest list is bound. invalidateOptionsMenu
      * asks Android to rebuild the menu.
      */
     fun bindMenu(properties: Iterable<MenuItemProperties>) {
        activity.menuContent = { _: MenuInflater, menu: Menu ->
            inflateMenuItems(properties, this, menu)
        }
        activity.invalidateOptionsMenu()
    }
}
