/*
 * Settings row that navigates to a deep link and can show a chevron. The navigation content kind
 * is built once, at construction, from the id and the deep link. Equality and hashing both use the
 * same five values (id, title, subtitle, deep link and chevron), so rows with equal data match in
 * sets and maps.
 */
package app.config3

import app.content2.ContentKind
import app.content2.Navigation

class DeviceTextSettingsContent(
    id: String,
    title: String,
    subtitle: String?,
    deepLink: String,
    val chevron: Boolean = false,
) : SettingsContent(title = title, subTitle = subtitle) {

    override val id: String = id
    override val title: String = title
    val subtitle: String? = subtitle
    val deepLink: String = deepLink

    override val contentType: ContentKind = Navigation(id, deepLink)

    override val showChevron: Boolean
        get() = chevron

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceTextSettingsContent) return false
        return id == other.id &&
                title == other.title &&
                subtitle == other.subtitle &&
                deepLink == other.deepLink &&
                chevron == other.chevron
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + deepLink.hashCode()
        result = 31 * result + chevron.hashCode()
        return result
    }

    override fun toString(): String {
        // The subtitle is printed under the label subTitle, the same name as the base
        // constructor's parameter.
        return "DeviceTextSettingsContent(id=$id, title=$title, subTitle=$subtitle, deepLink=$deepLink, chevron=$chevron)"
    }
}
