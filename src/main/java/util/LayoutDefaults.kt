package util

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/**
 * The layout every module header starts from: the full width of its list.
 */
fun layoutDefaults(modifier: Modifier): Modifier = modifier.fillMaxWidth()
