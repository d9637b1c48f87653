package app.unison.mapper

import app.content.DisplayOption2
import app.content.ThemeColorSpec
import com.evtetec.api.unison.entity.layout.DisplayOption
import com.evtetec.api.unison.raw.prinotia.Attributes
import com.evtetec.api.unison.raw.prinotia.ItemWidth
import prism.LayoutConfiguration
import prism.PrismContentConfiguration

/** The width of a row, in the columns that an item's width counts in. */
private const val GRID_COLUMNS = 12f

/**
 * How a section lays out its components, from its attributes' item width: an item [columns]
 * wide of 12 puts 12 / columns items in a row; a width in dp makes as many columns of at least
 * that width as fit. Null without an item width, so the page's own configuration stays.
 */
internal fun Attributes.toPrismConfiguration(): PrismContentConfiguration? {
    val width = itemWidth ?: return null
    val amount = width.amount
    val layout = when {
        width.columns != null && width.columns > 0f ->
            LayoutConfiguration(columns = (GRID_COLUMNS / width.columns).toInt().coerceAtLeast(1))
        amount != null && amount > 0f && width.unit == "columns" ->
            LayoutConfiguration(columns = (GRID_COLUMNS / amount).toInt().coerceAtLeast(1))
        amount != null && amount > 0f && width.unit == "percentage" ->
            LayoutConfiguration(columns = (100f / amount).toInt().coerceAtLeast(1))
        amount != null && amount > 0f && width.unit == "dp" ->
            LayoutConfiguration(minColumnWidth = amount)
        else -> return null
    }
    return PrismContentConfiguration(layout)
}

/**
 * How many of a row's 12 columns an item of this width fills: its columns, or its amount in
 * columns or in percent of the row. Null without a width, or for a width in dp, which no column
 * count gives.
 */
internal fun ItemWidth?.toColumnWidth(): Float? {
    val width = this ?: return null
    val amount = width.amount
    return when {
        width.columns != null && width.columns > 0f -> width.columns
        amount != null && amount > 0f && width.unit == "columns" -> amount
        amount != null && amount > 0f && width.unit == "percentage" -> GRID_COLUMNS * amount / 100f
        else -> null
    }
}

/**
 * Where a card group placeholder loads its cards from: the "url" in its attributes' metadata;
 * null when there is none.
 */
internal fun groupLink(attributes: Attributes?): String? = attributes?.b()?.get("url") as? String

/**
 * The choices of a display option; a choice whose type is neither list nor grid is left out.
 */
internal fun List<DisplayOption.Option>.toOptionList(): List<DisplayOption2.Option> =
    mapNotNull { option ->
        val type = when {
            option.type.equals("list", true) -> ThemeColorSpec.LIST
            option.type.equals("grid", true) -> ThemeColorSpec.GRID
            else -> null
        }
        type?.let { DisplayOption2.Option(it, option.title, option.icon) }
    }

