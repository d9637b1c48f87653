// Stand-in for the maker's networking SDK (com.disneystreaming.core.networking), which no registry serves: the
// link to a service endpoint, with the members app.network.request.LinkRequests reads.
package com.disneystreaming.core.networking

/**
 * A service endpoint: its address ([href]), HTTP [method], [headers] and [queryParams], and its timeouts in
 * seconds (0 keeps the client's own).
 */
data class Link(
    val href: String,
    val method: String = "GET",
    val headers: Map<String, String> = emptyMap(),
    val queryParams: Map<String, String> = emptyMap(),
    val timeout: Long = 0,
    val readTimeout: Long = 0,
    val writeTimeout: Long = 0,
    val connectTimeout: Long = 0,
) {
    /** Fails when the address still holds a template variable ("{name}") that nobody filled in. */
    fun verify() {
        require(!Regex("\\{[^}]*}").containsMatchIn(href)) { "The link has unfilled variables: $href" }
    }
}
