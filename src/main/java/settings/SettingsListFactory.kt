/*
 * Builds the SettingsConfiguration for the settings list from two card items: a button card bound
 * by ActionCardBinder and a contact-support card bound by SupportLinkBinder. Each item pairs a
 * layout with the binder's createBinder and bind function.
 */
package settings

import ui.settings.items.SimpleBindingItem
import ui.settings.items.TypedBindingItem
import app.core2.ViewBindingCardItem
import settingsui.R

class SettingsListFactory {
  fun createSettingsList(): SettingsConfiguration {
    val supportLinkBinder = SupportLinkBinder()
    val actionCardBinder = ActionCardBinder()
    val settings =
      listOf<ViewBindingCardItem>(
        SimpleBindingItem(
          layoutId = R.layout.settings_button_link_item,
          viewBinding = actionCardBinder::createBinder,
          bindItemView = actionCardBinder.cardBinder(),
        ),
        TypedBindingItem(
          layoutId = R.layout.settings_contact_support,
          viewBinding = supportLinkBinder::createBinder,
          bindItemView = supportLinkBinder.supportBinder(),
        ),
      )
    // The items keep the order given above, action card first and support card second.
    return SettingsConfiguration(
      false,
      settings,
    )
  }
}
