package localtheme

import androidx.compose.ui.graphics.Color

/** The app's own (local) colours that the theme module hands on: the extended player skin's colour. */
object LocalColors {
    val skinColor = Color(0xFF000000)
}

/** The app's own text styles for compact windows. */
typealias LocalTypographyCompact = app.typeconfig.CompactTypographyConfig

/** The app's own text styles for medium and expanded windows. */
typealias LocalTypographyRegular = app.typeconfig.RegularTypographyConfig
