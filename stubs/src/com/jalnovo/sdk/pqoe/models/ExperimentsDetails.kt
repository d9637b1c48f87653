// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.pqoe.models

/** One experiment the viewer is in, reported with playback-quality telemetry. */
class ExperimentsDetails
