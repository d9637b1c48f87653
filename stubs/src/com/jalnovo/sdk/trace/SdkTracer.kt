// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.trace

/** The SDK's tracer: the spans its service calls are recorded under. */
interface SdkTracer
