/*
 * Settings row that navigates to deepLink; its enabled state follows the chevron flag.
 */
package app.config3

import app.content2.ContentKind
import app.content2.Navigation

data class NavigationContent(
    override val id: String,
    override val title: String,
    override val subTitle: String?,
    val deepLink: String,
    val chevron: Boolean
) : SettingsContent(title, subTitle) {
    override val isEnabled: Boolean get() = this.chevron
    /**
     * Built once, at construction, from deepLink.
     */
    override val contentType: ContentKind = Navigation(deepLink = deepLink)
}
