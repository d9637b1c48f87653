package app.typeconfig

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import typography.Typography

/** The app's own (local) text styles for medium and expanded windows: a step larger than [CompactTypographyConfig]. */
class RegularTypographyConfig : Typography {
    override val headline = TextStyle(fontSize = 28.sp, lineHeight = 34.sp, fontWeight = FontWeight.Bold)
    override val title = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.SemiBold)
    override val subtitle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold)
    override val body = TextStyle(fontSize = 16.sp, lineHeight = 22.sp)
    override val caption = TextStyle(fontSize = 14.sp, lineHeight = 18.sp)
    override val label = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Medium)
}
