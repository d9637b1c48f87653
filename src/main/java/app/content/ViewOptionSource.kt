package app.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The view options a section's action bar offers: each [Group] is one option set, the verticals
 * (entity types) that the section can switch between.
 */
sealed class ViewOptionSource : Parcelable {

    /**
     * One option set and its verticals.
     */
    @Parcelize
    data class Group(val mappings: List<VerticalItem>) : ViewOptionSource()

    /**
     * One vertical: its [id], the [entityType] it shows and the id of the option set it belongs
     * to ([viewOptionId]).
     */
    @Parcelize
    data class VerticalItem(
        val id: String,
        val entityType: String,
        val viewOptionId: String,
    ) : ViewOptionSource()

    /**
     * One option of a view menu: its [id], the [title] the menu shows and whether it is the one
     * applied now ([selected]).
     */
    @Parcelize
    data class ViewOption(
        val id: String,
        val title: String,
        val selected: Boolean = false,
    ) : ViewOptionSource()
}
