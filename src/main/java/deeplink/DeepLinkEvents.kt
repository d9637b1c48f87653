package deeplink

/**
 * Posted on the courier when the app is opened with [deepLink], before it is resolved.
 */
data class DeepLinkEvent(val deepLink: String)

/**
 * Posted on the courier when [deepLink] resolved to a navigation.
 */
data class DeepLinkResolvedEvent(val deepLink: String)
