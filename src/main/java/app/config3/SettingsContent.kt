package app.config3

import app.content2.ContentItem
import app.content2.ContentKind

/** Base class for settings ui content. */
sealed class SettingsContent(
    title: String?,
    subTitle: String? = null
) : ContentItem {

  /**
   * Default kind for every subclass. Its value is always an empty string, and each read of
   * contentType creates a new instance.
   */
  class EmptyContentType : ContentKind {

    override val value: String
      get() {
        return ""
      }
  }

  open val title: String? = title

  open val subTitle: String? = subTitle

  private val enabled = true

  override val contentType: ContentKind
    get() = EmptyContentType()

  open val isEnabled: Boolean
    get() = this.enabled

  /** Rows show no chevron unless their type says so. */
  open val showChevron: Boolean
    get() = false
}
