package com.jalnovo.sdk.content.custom

/** Custom content queries of the SDK's content plugin. */
interface CustomContentApi
