/*
 * Turns a settings section into SettingsContent rows, then binds those rows to UI adapters for
 * display. Mapping casts the response to a section and converts each ContentRow by its
 * ContentItemType. A header goes in front when the section has a title. Binding pairs every row
 * with an adapter looked up by class on the AdapterDelegate. It then wraps all pairs in one group
 * item, itself bound to a GroupItemAdapter.
 */
package app.config3

import adapters.AdapterDelegate
import app.content2.ContentItem
import binder.GroupItemAdapter
import content.ContentResponse
import group.GroupItem
import qx.ContentItemType
import qx.ContentRow
import qx.DropdownOption
import qx.SettingsSection
import pinwheel.PinwheelDataItem
import ui.settings.items.AuthenticatedTextItem
import ui.settings.items.BannerItem
import ui.settings.items.DeviceTextSizeItem
import ui.settings.items.DisplayTextItem
import ui.settings.items.HeaderItem
import ui.settings.items.LicenseItem
import ui.settings.items.LinkItem
import ui.settings.items.PageItem
import ui.settings.items.RadioGroupItem
import ui.settings.items.SimpleBindingItem
import ui.settings.items.ToggleItem
import ui.settings.items.TypedBindingItem

/**  Maps settings data items to corresponding ui components. */
class SettingsItemMapper(
    private val delegate: AdapterDelegate
) {

  fun mapContent(serviceResponse: ContentResponse): List<SettingsContent> {
    // Throws ClassCastException when the response is not a SettingsSection.
    return mapResponse(serviceResponse as SettingsSection)
  }

  fun mapResponse(section: SettingsSection): List<SettingsContent> {

    // An untitled section yields only its rows. A titled one gets an EnhancedHeaderItem keyed by
    // the section key in front, so a titled section with three rows returns four items.
    if (section.title.isEmpty()) {
      return section.rows
          .map { toContent(it) }
    }

    val header = listOf(
        EnhancedHeaderItem(
            itemId = section.key,
            title = section.title,
            description = section.description
        )
    )

    val rows = section.rows
        .map { toContent(it) }

    return header + rows
  }


  /**
   * Casts every item to SettingsContent, then requires a group. An empty list makes bindGroup
   * return null, and the non-null cast then throws.
   */
  fun bindContentList(content: List<ContentItem>): PinwheelDataItem {
    return content
        .map { it as SettingsContent }
        .let { bindGroup(it) as PinwheelDataItem }
  }

  /**
   * Binds items one by one in input order, and that order is kept inside the group.
   */
  fun bindGroup(items: List<SettingsContent>): PinwheelDataItem? {

    val boundDataItems = items.map { item ->
      bindContent(item)
    }

    // Empty input produces null rather than an empty group item.
    val data = if (boundDataItems.isEmpty()) null else boundDataItems

    return data?.let { createGroupItem(data) }
  }

  private fun bindContent(item: SettingsContent): PinwheelDataItem {
    // This when is an expression over the sealed SettingsContent, so it must cover every subclass.
    // Adding a subclass without a branch here fails to compile. WebLink, Actionable, Share,
    // Navigation and Dialog rows share the LinkItem adapter, as do most deep links.
    return when (item) {
      is TextOnlyContent -> bindTextOnly(item)
      is DeepLinkContent -> bindLinkFromLogin(item)
      is WebLinkContent -> bindWebLink(item)
      is PageContent -> bindPage(item)
      is EnhancedHeaderItem -> bindHeader(item)
      is ToggleContent -> bindToggle(item)
      is OptionContent -> bindOptions(item)
      is AuthenticationTextContent -> bindAuthentication(item)
      is BannerContent -> bindBanner(item)
      is SoftwareLicenseContent -> bindSoftwareLicense(item)
      is ActionableContent -> bindActionable(item)
      is ContactSupportContent -> bindSupport(item)
      is NavigationContent -> bindNavigation(item)
      is ShareContent -> bindShare(item)
      is DialogContent -> bindDialog(item)
      is DeviceTextSettingsContent -> bindDeviceTextSize(item)
    }
  }

  /**
   * Each bind method asks the delegate for the adapter registered under a view item class and
   * pairs it with the row. Only the SimpleBindingItem and GroupItemAdapter lookups cast the
   * delegate's result.
   */
  private fun bindTextOnly(item: TextOnlyContent): PinwheelDataItem {
    return delegate.delegateFor(
        DisplayTextItem::class.java
    ).let { PinwheelDataItem(item, it) }
  }

  private fun bindLinkFromLogin(item: DeepLinkContent): PinwheelDataItem {

    // Only the login-and-register link is bound to SimpleBindingItem. Every other deep link,
    // including the plain login link, uses LinkItem.
    if (item.url == "account://loginAndRegister") {
      val simpleBindingItem =
          delegate.delegateFor(SimpleBindingItem::class.java) as SimpleBindingItem
      return PinwheelDataItem(item, simpleBindingItem)
    }

    return delegate.delegateFor(
        LinkItem::class.java
    ).let { PinwheelDataItem(item, it) }
  }

  private fun bindWebLink(item: WebLinkContent): PinwheelDataItem {
    return delegate.delegateFor(
        LinkItem::class.java
    ).let { PinwheelDataItem(item, it) }
  }

  private fun bindPage(item: PageContent): PinwheelDataItem {
    return delegate.delegateFor(
        PageItem::class.java
    ).let {
      PinwheelDataItem(item, it)
    }
  }

  private fun bindToggle(item: ToggleContent): PinwheelDataItem {
    return delegate.delegateFor(
        ToggleItem::class.java
    ).let { PinwheelDataItem(item, it) }
  }

  private fun bindHeader(item: EnhancedHeaderItem): PinwheelDataItem {
    return delegate.delegateFor(
        HeaderItem::class.java
    ).let { PinwheelDataItem(item, it) }
  }

  private fun bindOptions(item: OptionContent): PinwheelDataItem {
    return delegate.delegateFor(
        RadioGroupItem::class.java
    ).let { PinwheelDataItem(item, it) }
  }

  private fun bindAuthentication(item: AuthenticationTextContent): PinwheelDataItem {
    return delegate.delegateFor(
        AuthenticatedTextItem::class.java
    ).let { PinwheelDataItem(item, it) }
  }

  private fun bindBanner(item: BannerContent): PinwheelDataItem {
    return delegate.delegateFor(
        BannerItem::class.java
    ).let { PinwheelDataItem(item, it) }
  }

  private fun bindSoftwareLicense(item: SoftwareLicenseContent): PinwheelDataItem {
    return delegate.delegateFor(
        LicenseItem::class.java
    ).let { PinwheelDataItem(item, it) }
  }

  private fun bindActionable(item: ActionableContent): PinwheelDataItem {
    return delegate.delegateFor(
        LinkItem::class.java
    ).let { PinwheelDataItem(item, it) }
  }

  private fun bindSupport(item: ContactSupportContent): PinwheelDataItem {
    return delegate.delegateFor(
        TypedBindingItem::class.java
    ).let { PinwheelDataItem(item, it) }
  }

  private fun bindShare(item: ShareContent): PinwheelDataItem {
    return delegate.delegateFor(
        LinkItem::class.java
    ).let { PinwheelDataItem(item, it) }
  }

  private fun bindNavigation(item: NavigationContent): PinwheelDataItem {
    return delegate.delegateFor(
        LinkItem::class.java
    ).let { PinwheelDataItem(item, it) }
  }

  private fun bindDialog(item: DialogContent): PinwheelDataItem {
    return delegate.delegateFor(
        LinkItem::class.java
    ).let { PinwheelDataItem(item, it) }
  }

  private fun bindDeviceTextSize(item: DeviceTextSettingsContent): PinwheelDataItem {
    return delegate.delegateFor(
        DeviceTextSizeItem::class.java
    ).let { PinwheelDataItem(item, it) }
  }

  private fun createGroupItem(data: List<PinwheelDataItem>): PinwheelDataItem {
    // The id comes from the list's hashCode, which by the List contract folds element hashes in
    // order as 31 * h + e. So equal items in the same order give the same id, while reordering
    // usually changes it.
    val id = data.hashCode().toString()
    return GroupItem(id, data = data).let {
      // The cast throws ClassCastException if the delegate returns another type.
      val adapter = delegate.delegateFor(GroupItemAdapter::class.java) as GroupItemAdapter
      PinwheelDataItem(it, adapter)
    }
  }

  /**
   * Builds the SettingsContent subclass that matches the row type, taking only the row fields that
   * subclass uses. A type with no branch throws NoWhenBranchMatchedException.
   */
  private fun toContent(item: ContentRow): SettingsContent = when (item.type) {
    ContentItemType.Page -> {
      PageContent(
          type = item.type,
          itemId = item.key,
          title = item.title,
          subTitle = item.subtitle,
          page = item.dropdown
      )
    }
    ContentItemType.WebLink -> {
      WebLinkContent(
          item.key,
          item.type,
          item.title,
          item.link,
          item.needsAuthorization,
          item.showChevron
      )
    }
    ContentItemType.Deeplink -> {
      DeepLinkContent(
          itemId = item.key,
          type = item.type,
          title = item.title,
          subTitle = item.subtitle,
          url = item.link
      )
    }
    // String.toBoolean() is true only for "true" ignoring case, so any other text gives false,
    // while a missing value stays null.
    ContentItemType.Toggle -> {
      ToggleContent(
          item.key,
          item.type,
          item.title,
          item.value?.toBoolean()
      )
    }
    // The raw row value becomes the default option key. A null options list stays null instead of
    // becoming empty.
    ContentItemType.Options -> {
      OptionContent(
          itemId = item.key,
          type = item.type,
          title = item.title,
          defaultKey = item.value,
          settingsOptions = item.options?.map { toOption(it) }
      )
    }
    // A missing alignment is replaced by an empty string, so parseAlignment always receives text.
    ContentItemType.TextOnly -> {
      TextOnlyContent(
          item.key,
          item.type,
          item.title,
          parseAlignment(item.textAlignment ?: ""),
          item.isVerticalLayout,
          item.accentResId
      )
    }
    ContentItemType.Authentication -> {
      AuthenticationTextContent(
          item.key,
          item.type,
          item.title,
          parseAlignment(item.textAlignment ?: "")
      )
    }
    // Banner rows keep only the key and link; title and subtitle are dropped.
    ContentItemType.Banner -> BannerContent(
        id = item.key,
        url = item.link
    )
    ContentItemType.SoftwareLicense -> {
      SoftwareLicenseContent(
          item.key,
          item.title,
          item.subtitle,
          item.link,
          item.showChevron
      )
    }
    ContentItemType.Actionable -> {
      ActionableContent(
          item.key,
          item.title,
          item.subtitle
      )
    }
    // Only key, type and title come from the row; the support and phone fields are passed as empty
    // strings.
    ContentItemType.Support -> {
      ContactSupportContent(
          itemId = item.key,
          type = item.type,
          title = item.title,
          supportTitle = "",
          supportEmail = "",
          phoneTitle = "",
          phoneNumber = ""
      )
    }
    // A missing link becomes an empty deep link string, as in the Share and DeviceTextSettings
    // branches.
    ContentItemType.Navigation -> {
      NavigationContent(
          id = item.key,
          title = item.title,
          subTitle = item.subtitle,
          deepLink = item.link ?: "",
          chevron = item.showChevron
      )
    }
    ContentItemType.Share -> {
      ShareContent(
          id = item.key,
          title = item.title,
          shareUrl = item.link ?: "",
          chevron = item.showChevron
      )
    }
    ContentItemType.DeviceTextSettings -> {
      DeviceTextSettingsContent(
          id = item.key,
          title = item.title,
          subtitle = item.subtitle,
          deepLink = item.link ?: ""
      )
    }
    // No dialog information is taken from the row; it is passed as null.
    ContentItemType.Dialog -> {
      DialogContent(
          id = item.key,
          title = item.title,
          dialogInformation = null
      )
    }

    else -> throw NoWhenBranchMatchedException()
  }

  /**
   * Copies the key, title and value of a dropdown option one to one.
   */
  private fun toOption(item: DropdownOption): Option {
    return Option(
        optionId = item.key,
        label = item.title,
        value = item.value
    )
  }

  /**
   * Compares the text with each TextAlignment's own value in LEFT, RIGHT, CENTER order and returns
   * the first match. Text matching none yields LEFT.
   */
  private fun parseAlignment(value: String): TextAlignment {
    return when (value) {
      TextAlignment.LEFT.value -> TextAlignment.LEFT
      TextAlignment.RIGHT.value -> TextAlignment.RIGHT
      TextAlignment.CENTER.value -> TextAlignment.CENTER
      else -> TextAlignment.LEFT
    }
  }
}
