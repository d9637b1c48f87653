package section

import android.os.Parcelable
import app.content.SortOption2
import kotlinx.parcelize.Parcelize

/**
 * The sort choices of a section: the [options] offered and the value of the one used at first
 * ([defaultValue]).
 */
@Parcelize
data class Sort(
    val defaultValue: String,
    val options: List<SortOption2>,
) : Parcelable
