// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.edge

/** Holds the session's [EdgeSdk] for the services that send requests through it. */
interface EdgeSdkContainer
