package com.evtetec.dmp.internal.sdk

import com.jalnovo.sdk.session.SessionApi

/** The Authorization header value for the session's access token (empty when it has none). */
val SessionApi.sessionToken: String
    get() = getAccessToken()?.let { "Bearer $it" }.orEmpty()
