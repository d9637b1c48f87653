package com.jalnovo.sdk.internal.content

/** Sends the content plugin's queries to the content service. */
interface ContentClient
