package app.layout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import prism.PrismContentConfiguration

/**
 * One section of a page layout: its [id], [title] and, when the section overrides the page's
 * default, how its components are presented.
 */
@Parcelize
data class Section(
    val id: String,
    val title: String,
    val contentConfiguration: PrismContentConfiguration? = null,
) : Parcelable
