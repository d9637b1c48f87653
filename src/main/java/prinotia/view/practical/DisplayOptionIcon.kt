package prinotia.view.practical

import com.evtetec.api.unison.entity.layout.DisplayOption
import prinotia.DrawableIds

/** The icon of the display option's current type (list or grid); null for any other type. */
val DisplayOption.iconResId: Int?
    get() = when (type) {
        "list" -> DrawableIds.icon_list_active
        "grid" -> DrawableIds.icon_grid_active
        else -> null
    }
