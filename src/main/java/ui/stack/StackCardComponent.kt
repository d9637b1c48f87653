package ui.stack

import app.cards2.ComponentData
import app.cards2.ComponentModel
import app.cards2.Contextual
import app.content.Action2
import app.content.Content2
import app.content.Updates2

/**
 * StackCard - Stack-based card layout
 *
 * Displays content with slots for header, body, accessory, and footer.
 *
 * @property id Identifier for this component
 * @property style Style name
 * @property header Optional header content (ComponentData)
 * @property body Optional body content (ComponentData)
 * @property accessory Optional accessory content (ComponentData)
 * @property footer Optional footer content (ComponentData)
 * @property actions Optional actions
 */
data class StackCardComponent(
    override val id: String,
    override val content: Content2,
    val style: String = "",
    val header: ComponentData? = null,
    val body: ComponentData? = null,
    val accessory: ComponentData? = null,
    val footer: ComponentData? = null,
    val actions: Action2? = null,
    override val context: Map<String, Any> = mapOf(),
    override val updates: Updates2? = null,
    override val tags: List<Any> = listOf(),
) : ComponentModel.Node.Card(), Contextual
