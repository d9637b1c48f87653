/*
 * Carries one display-ad request as a data class whose equality covers the extra id alongside the
 * four Request properties.
 */
package app.cards

import ads.DisplayAdBinder

data class DefaultDisplayAdBinderRequest(val id: String
                                         , override val adSystem: String
                                         , override val pathSuffix: String?
                                         , override val parameters: Map<*, *>
                                         , override val adStyle: String) : DisplayAdBinder.Request
