// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.session

/** What the SDK's services do to a request when the viewer's session must be renewed first. */
interface RenewSessionTransformers
