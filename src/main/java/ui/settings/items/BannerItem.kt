package ui.settings.items

import app.core2.ViewBindingCardItem

/** The view of a settings banner row (app.config3.BannerContent); the settings list shows banners without one yet. */
abstract class BannerItem : ViewBindingCardItem()
