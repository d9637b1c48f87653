// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.internal.service

import java.util.UUID
import okhttp3.OkHttpClient

/** One call of the SDK's services: its [id] (reported with its errors) and the HTTP [client] it is sent with. */
interface ServiceTransaction {
    val id: UUID
    val client: OkHttpClient
}
