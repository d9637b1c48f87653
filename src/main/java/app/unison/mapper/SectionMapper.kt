/*
 * Turns a ZalraTia layout into a list of Section values. Each raw section is mapped by the kind of
 * its data source. A feed keeps its url, a components source flattens its components with the
 * optional mapper, and a custom source is resolved by identifier. copySection fills the fields
 * that every path shares. Action bar items are mapped by kind, items without usable content are
 * removed, and items without an id take their hash code as one.
 */
package app.unison.mapper

import app.cards2.ComponentData
import app.content.DisplayOption2
import app.content.ThemeColorSpec
import app.content.Updates2
import com.evtetec.api.unison.component.Updates
import com.evtetec.api.unison.entity.layout.DisplayOption
import com.evtetec.api.unison.entity.layout.ZalraTia
import com.evtetec.api.unison.entity.layout.ZalraTia.Section.ActionBar
import com.evtetec.api.unison.component.Component
import logging.Logging
import prism.PrismContentConfiguration
import app.layout.Section
import section.Sort
import app.source.ComponentSource

/**
 * Only a Downloads source picks its action bar here: the parent's bar comes first, then the
 * section's own bar, then an empty one. Any other source keeps copySection's default bar.
 */
private fun mapCustomSection(
    section: ZalraTia.Section,
    dataSource: ZalraTia.Section.DataSource.Custom,
    parentActionBar: Section.ActionBar2?,
): Section? {
    // An unsupported identifier drops the whole section, because mapSections discards null
    // results.
    val source = toDataSource(dataSource.identifier) ?: return null

    val updatedAB =
        if (source is ComponentSource.Downloads) {
            parentActionBar
                ?: section.actionBar?.mapActionBar()
                ?: Section.ActionBar2(emptyList())
        } else {
            null
        }

    return if (updatedAB != null) section.copySection(dataSource = source, actionBar = updatedAB)
    else section.copySection(dataSource = source)
}

/**
 * Defaults copy the section's own fields. Updates other than Fastcast and Blog are dropped, and a missing
 * action bar becomes an empty one, never null.
 */
internal fun ZalraTia.Section.copySection(
    id: String = this.id,
    title: String = this.title,
    dataSource: ComponentSource,
    updates: List<Updates2> = this.updates.mapNotNull { it.mapUpdate() },
    actionBar: Section.ActionBar2 = this.actionBar?.mapActionBar() ?: Section.ActionBar2(emptyList()),
    action: PrismContentConfiguration? = this.attributes?.toPrismConfiguration(),
) = Section(id, title, dataSource, updates, actionBar, action)

/**
 * Only "downloads" is recognised. Any other identifier is logged at debug level and yields null.
 */
internal fun toDataSource(identifier: String): ComponentSource? {
    return when (identifier) {
        "downloads" -> ComponentSource.Downloads

        else -> {
            Logging.logger().debug("ZalraTia Section DataSource of Custom:$identifier is NOT supported")
            null
        }
    }
}

/**
 * Expands each top-level component, with its index, through toComponentSequence and joins the
 * results in source order.
 */
private fun ZalraTia.Section.DataSource.Components.mapComponents(
    componentMapper: ((Component, Int, List<String>) -> ComponentData?)?,
): List<ComponentData> =
    components
        .asSequence()
        .flatMapIndexed { idx, component ->
            component.toComponentSequence(
                null,
                componentMapper,
                "",
                idx,
            )
        }
        .toList()

/**
 * Returns null unless the type parses, the options are non-empty and a reference id is present.
 * The prefix appends "?displayOption=" to the reference id, so "feed/1" becomes
 * "feed/1?displayOption=".
 */
private fun DisplayOption.toDisplayOption(referenceId: String?): DisplayOption2? {
    val viewType = this.type?.parseViewType()
    val icon =
        when (viewType) {
            ThemeColorSpec.LIST -> R.drawable.icon_list_active
            else -> R.drawable.icon_grid_active
        }
    val options = this.options?.toOptionList()

    if (viewType != null && options != null && options.isNotEmpty() && referenceId != null) {
        return DisplayOption2("$referenceId?displayOption=", viewType, options, icon)
    }
    return null
}

/**
 * Matching ignores case, so "List" and "GRID" both parse. Anything else gives null.
 */
private fun String.parseViewType(): ThemeColorSpec? =
    when {
        this.equals("list", true) -> ThemeColorSpec.LIST
        this.equals("grid", true) -> ThemeColorSpec.GRID
        else -> null
    }

/**
 * The when covers all three data source kinds. Only the custom kind can return null, and only that
 * kind uses parentActionBar.
 */
internal fun ZalraTia.Section.mapSection(
    parentActionBar: Section.ActionBar2?,
    componentMapper: ((Component, Int, List<String>) -> ComponentData?)?,
): Section? =
    when (val dataSource = this.dataSource) {
        is ZalraTia.Section.DataSource.Feed ->
            this.copySection(dataSource = ComponentSource.Feed(dataSource.url))

        is ZalraTia.Section.DataSource.Custom -> {
            mapCustomSection(this, dataSource, parentActionBar)
        }

        is ZalraTia.Section.DataSource.Components ->
            this.copySection(
                dataSource =
                    ComponentSource.Components(
                        dataSource.mapComponents(componentMapper),
                    ),
            )
    }

/**
 * Sections that map to null are skipped. The others keep their order.
 */
internal fun ZalraTia.mapSections(
    parentActionBar: Section.ActionBar2? = null,
    componentMapper: ((Component, Int, List<String>) -> ComponentData?)? = null,
): List<Section> =
    sections.mapNotNull {
        it.mapSection(parentActionBar, componentMapper)
    }

/**
 * Items that cannot be mapped are left out of the bar.
 */
private fun ActionBar.mapActionBar(): Section.ActionBar2 =
    Section.ActionBar2(items.mapNotNull(ActionBar.Item::mapActionItem))

private fun ActionBar.Item.mapActionItem(): Section.ActionBar2.Item? =
    when (this) {
        is ActionBar.Item.FilterItem -> this.mapFilterItem()
        is ActionBar.Item.SortItem -> this.mapSortItem()
        is ActionBar.Item.ViewOptionItem -> this.mapViewOptionItem()
        is ActionBar.Item.DirectItem -> this.mapDirectItem()
        is ActionBar.Item.DisplayOptionItem -> this.mapDisplayOptionItem()
    }

/**
 * Null or empty filters drop the item. A missing id is replaced by the item's hash code as a
 * string.
 */
private fun ActionBar.Item.FilterItem.mapFilterItem(): Section.ActionBar2.Item.FilterItem? {
    val filters = this.filters
        ?.toFilters()
        ?: return null
    if (filters.isEmpty()) return null

    return Section.ActionBar2.Item.FilterItem(
        this.id ?: this.hashCode().toString(),
        this.url,
        this.title,
        this.type,
        this.icon,
        this.analytics,
        filters,
    )
}

private fun ActionBar.Item.SortItem.mapSortItem(): Section.ActionBar2.Item.SortItem? {
    val sortItemOptions = this.sorts?.options
    val defaultValue = this.sorts?.defaultValue

    // A sort item needs both a default value and at least one option; otherwise it is dropped.
    if (defaultValue == null || sortItemOptions == null || sortItemOptions.isEmpty()) {
        return null
    }

    return Section.ActionBar2.Item.SortItem(
        this.id ?: this.hashCode().toString(),
        this.url,
        this.title,
        this.type,
        this.icon,
        this.analytics,
        Sort(defaultValue, sortItemOptions.toSortItems()),
    )
}

/**
 * Drops the item when no option set maps to a usable view option.
 */
private fun ActionBar.Item.ViewOptionItem.mapViewOptionItem(): Section.ActionBar2.Item.ViewOptionItem? {
    val options = optionSets
        ?.mapViewOptions()
        ?.takeIf { it.isNotEmpty() }
        ?: return null

    return Section.ActionBar2.Item.ViewOptionItem(
        this.id ?: this.hashCode().toString(),
        this.url,
        this.title,
        this.type,
        this.icon,
        this.analytics,
        options,
    )
}

/**
 * Direct items are never dropped, and their enabled state comes from isEnabled.
 */
private fun ActionBar.Item.DirectItem.mapDirectItem(): Section.ActionBar2.Item.DirectItem =
    Section.ActionBar2.Item.DirectItem(
        id ?: this.hashCode().toString(),
        url,
        title,
        type,
        icon,
        analytics,
        this.isEnabled(),
    )

/**
 * The item's url serves as the reference id, so an item without a url is dropped.
 */
private fun ActionBar.Item.DisplayOptionItem.mapDisplayOptionItem(): Section.ActionBar2.Item.DisplayOptionItem? {
    val displayOption = this.displayOption
        ?.toDisplayOption(this.url)
        ?: return null

    return Section.ActionBar2.Item.DisplayOptionItem(
        this.id ?: this.hashCode().toString(),
        this.url,
        this.title,
        this.type,
        this.icon,
        this.analytics,
        displayOption,
    )
}

/**
 * Fastcast keeps the id of its nested fastcast, and Blog keeps the id of its blog.
 */
private fun Updates.mapUpdate(): Updates2? =
    when (this) {
        is Updates.Fastcast -> Updates2.Fastcast(this.fastcast.id)
        is Updates.Blog -> Updates2.Blog(blog.id)
        is Updates.FastcastUpdate,
        is Updates.Other,
        -> null
    }

/**
 * The sections of a layout mapped without a mapper for other components and without a parent
 * action bar, as the home, topic, show, podcast and article layouts need them.
 */
fun ZalraTia.mapSectionsWithDefaults(): List<Section> = mapSections()

/**
 * The section mapping under the name the layout sources call.
 */
object SectionMapper {
    // Calls mapSections with no parent action bar and no component mapper, the same as the
    // extension form above.
    fun mapSectionsWithDefaults(layout: ZalraTia): List<Section> = layout.mapSections()
}
