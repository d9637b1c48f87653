/*
 * Wraps a settings row that opens an in-app link, choosing its content kind from the link and
 * giving it value equality over all five constructor values. The equals, hashCode and toString
 * methods read the same fields, including title and subTitle from the base class.
 */
package app.config3

import app.content2.ContentKind
import app.content2.LoginContentKind
import app.content2.ManageAccountContentKind
import qx.ContentItemType

class DeepLinkContent(
    itemId: String,
    type: ContentItemType,
    title: String,
    subTitle: String?,
    url: String?
) : SettingsContent(title, subTitle) {

  override val id = itemId

  val type = type

  val url = url

  /**
   * Declared after id, so id is already set when this initializer runs. Any other url, including
   * null, keeps the base class's kind.
   */
  override val contentType: ContentKind =
      when {
        url == "account://login" -> LoginContentKind(id)
        url == "account://loginAndRegister" -> LoginContentKind(id)
        url == "account://manageAccount" -> ManageAccountContentKind(id, url)
        else -> super.contentType
      }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeepLinkContent) return false
    return id == other.id &&
        type == other.type &&
        title == other.title &&
        subTitle == other.subTitle &&
        url == other.url
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + (subTitle?.hashCode() ?: 0)
    result = 31 * result + (url?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "DeepLinkContent(itemId=$id, type=$type, title=$title, subTitle=$subTitle, url=$url)"
  }

}
