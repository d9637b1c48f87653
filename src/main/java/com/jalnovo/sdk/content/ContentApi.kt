package com.jalnovo.sdk.content

import com.jalnovo.sdk.content.custom.CustomContentApi
import com.jalnovo.sdk.content.search.SearchApi

/** The SDK's content plugin API: custom content queries and search. */
interface ContentApi {
    val customApi: CustomContentApi
    val searchApi: SearchApi
}

/** What the content plugin's APIs share to reach the content service (token, client, session renewal). */
interface ContentExtension
