package cards.compose.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.ui.modules.ModuleColors
import app.ui.modules.ModuleTypography

private val photoTypography = Typography()

/** The text styles of a photo component: its title, caption (with its label and links) and credit. */
class PhotoTypography {
    fun title() = photoTypography.titleMedium
    fun caption() = PhotoCaptionTypography
    fun captionAccent() = photoTypography.bodyMedium.copy(fontWeight = FontWeight.Bold)
    fun contribution() = photoTypography.labelMedium
}

object PhotoCaptionTypography {
    fun body() = photoTypography.bodyMedium
    fun link() = photoTypography.bodyMedium.copy(textDecoration = TextDecoration.Underline)
}

/** The colours of a photo component's texts, from the card colour scheme. */
class PhotoColors(private val scheme: ColorScheme) {
    fun title() = scheme.onSurface
    fun caption() = scheme.onSurfaceVariant
    fun captionAccent() = scheme.onSurface
    fun contribution() = scheme.onSurfaceVariant
}

fun ModuleTypography.photo() = PhotoTypography()
fun ModuleColors.photo() = PhotoColors(cardScheme)
