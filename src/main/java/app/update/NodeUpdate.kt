package app.update

import app.cards2.ComponentData

/**
 * A feed node loaded again: [node] replaces the node that its content reference stands for.
 */
data class NodeUpdate(val node: ComponentData)
