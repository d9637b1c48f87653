package com.jalnovo.sdk.content.search

/** Search queries of the SDK's content plugin. */
interface SearchApi
