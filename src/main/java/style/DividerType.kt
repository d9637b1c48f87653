package style

import androidx.compose.ui.unit.Dp

/**
 * The line under a tab row: Material's own divider ([Default]) or one of [Custom.thickness].
 */
sealed interface DividerType {
    data object Default : DividerType

    data class Custom(val thickness: Dp) : DividerType
}
