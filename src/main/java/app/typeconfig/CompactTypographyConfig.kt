package app.typeconfig

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import typography.Typography

/** The app's own (local) text styles for compact windows (narrower than 600dp). */
class CompactTypographyConfig : Typography {
    override val headline = TextStyle(fontSize = 24.sp, lineHeight = 30.sp, fontWeight = FontWeight.Bold)
    override val title = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold)
    override val subtitle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
    override val body = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
    override val caption = TextStyle(fontSize = 12.sp, lineHeight = 16.sp)
    override val label = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium)
}
