// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.edge.request.common

import com.jalnovo.sdk.edge.request.data.IHeaders

/** Headers in the order they were added; adding a name again replaces its value. */
class DefaultEdgeHeaders : IHeaders {
    private val headers = LinkedHashMap<String, String>()
    override val all: Map<String, String> get() = headers
    override fun add(name: String, value: String) {
        headers[name] = value
    }
}
