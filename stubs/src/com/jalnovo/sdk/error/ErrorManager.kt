// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.error

import com.jalnovo.sdk.service.ServiceException

/** Knows the error cases the SDK's error service has explained before. */
interface ErrorManager {
    /** The names of the cached cases whose error codes match [exception]'s, best first. */
    fun getCachedMatchingCases(exception: ServiceException): List<String>
}
