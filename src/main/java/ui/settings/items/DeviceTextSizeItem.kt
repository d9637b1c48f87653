package ui.settings.items

import app.core2.ViewBindingCardItem

/** The view of the device text size row (app.config3.DeviceTextSettingsContent); the settings list shows that row without one yet. */
abstract class DeviceTextSizeItem : ViewBindingCardItem()
