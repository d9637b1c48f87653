package cards.compose.ui

import eg.AdBinder

/**
 * Default [AdBinder.Request] for display ads.
 */
data class DefaultDisplayAdBinderRequest(
    val id: String,
    override val adSystem: String,
    override val pathSuffix: String?,
    override val parameters: Map<String, String>,
    override val adStyle: String
) : AdBinder.Request
