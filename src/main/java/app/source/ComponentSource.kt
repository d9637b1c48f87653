package app.source

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Where a section of a layout gets its components: a feed fetched from [Feed.url], the user's
 * downloads, or components that came inline with the layout. A section travels to its feed screen
 * in the screen's arguments, with its source.
 */
sealed class ComponentSource : Parcelable {

    @Parcelize
    data class Feed(val url: String) : ComponentSource()

    @Parcelize
    object Downloads : ComponentSource()

    @Parcelize
    data class Components(val components: @RawValue List<Any>) : ComponentSource()
}
