// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.events.messages

/** The data of one message sent on the events channel: its event name and its fields (flattened into the JSON body). */
data class MessageData(val event: String, val fields: Map<String, Any?>)
