package caption

import android.net.Uri
import app.cards2.ComponentAction
import app.cards2.ComponentData

/**
 * Sends a tap on a card's caption: the action of [title] and [uri] from [componentData] goes first
 * to [customParameters] (a caller's hook that reads or records it), then to [actionHandler].
 */
fun dispatch(
    componentData: ComponentData,
    title: String,
    uri: Uri,
    actionHandler: (Any) -> Unit,
    customParameters: (Any) -> Unit,
) {
    val action = ComponentAction(ComponentAction.ActionPayload(title, uri), componentData)
    customParameters(action)
    actionHandler(action)
}
