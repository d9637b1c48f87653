package app.config

import app.ui.StyleBackground

/**
 * Style configuration for components.
 */
data class ViewStyleConfiguration(
    /** Background style of the component */
    val background: StyleBackground = StyleBackground.NoFill,

    /** List of decorations applied to the component */
    val decorations: List<Modifier2> = emptyList(),
)
