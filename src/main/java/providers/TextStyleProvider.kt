package providers

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.content.TextItem

/**
 * The text style of a server text ([TextItem.textStyle] names it: a headline, a title, a label,
 * a caption; any other name or none reads as body text), in the app's Material typography. It is
 * the text style provider that the component catalog (style.TextStyleProvider) hands to its binders.
 */
open class TextStyleProvider : style.TextStyleProvider {
    @Composable
    open fun textStyle(item: TextItem): TextStyle {
        val name = item.textStyle.orEmpty().lowercase()
        val typography = MaterialTheme.typography
        return when {
            "headline" in name || "header" in name -> typography.titleLarge.copy(fontWeight = FontWeight.Bold)
            "title" in name -> typography.titleMedium
            "label" in name || "bold" in name -> typography.labelLarge
            "caption" in name || "small" in name || "footnote" in name -> typography.bodySmall
            else -> typography.bodyMedium
        }
    }
}
