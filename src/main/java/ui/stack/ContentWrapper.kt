/*
 * Pairs content with its position and distribution; the sealed Content limits it to a component, a
 * view configuration or a nested stack.
 */
package ui.stack

import app.cards2.ComponentData
import layout.Alignment2
import practical.Distribution as ConsentValue

data class ContentWrapper(
    val position: Alignment2,
    val distribution: ConsentValue,
    val content: Content
) {
    sealed class Content {
        data class Component(val component: ComponentData) : Content()
        data class Configuration(val configuration: app.config.ViewConfigItem) : Content()
        /**
         * A stack can hold further stacks through this case.
         */
        data class NestedStack(val stackContent: StackContent) : Content()
    }
}
