package app.cards2

import android.net.Uri

/**
 * What a card or block sends when the user acts on it: the [payload] (a title and the uri to act
 * on) together with the [componentData] it came from. Handlers route on the uri (its host names
 * the action, e.g. "share", "follow", "informationDialog").
 */
open class ComponentAction(
    val payload: ActionPayload,
    val componentData: ComponentData,
) {

    constructor(uri: Uri, componentData: ComponentData) : this(ActionPayload(null, uri), componentData)

    val uri: Uri get() = payload.uri

    val data: ComponentData get() = componentData

    fun uri(): Uri = payload.uri

    /** The action's uri as text. */
    val actionUri: String get() = payload.uri.toString()

    /** What the action's uri carries in its query: its value (the route that a route action opens). */
    val metadata: Metadata get() = Metadata(payload.uri.getQueryParameter("value"))

    /** The query of the action's uri, as analytics reports it. */
    val trackingData: Map<String, String?>
        get() = payload.uri.queryParameterNames.associateWith { payload.uri.getQueryParameter(it) }

    data class Metadata(val value: String?)

    /** The action the uri names (its host, e.g. "share"), as analytics reports it. */
    val action: Action get() = Action(payload.uri.host)

    data class Action(val name: String?)

    fun payload(): ActionPayload = payload

    override fun equals(other: Any?): Boolean =
        other is ComponentAction && payload == other.payload && componentData == other.componentData

    override fun hashCode(): Int = 31 * payload.hashCode() + componentData.hashCode()

    override fun toString(): String = "ComponentAction(payload=$payload, componentData=$componentData)"

    /**
     * The title shown for the action (e.g. in accessibility or a menu) and the uri it opens.
     */
    data class ActionPayload(
        val title: String? = null,
        val uri: Uri = Uri.EMPTY,
    )
}
