// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.internal.core

/** The SDK's key-value storage on the device. */
interface Storage
