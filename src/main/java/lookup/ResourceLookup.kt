package lookup

import resources.R

/** Finds the app's bundled resources by name. */
object ResourceLookup {
    /** The id of the drawable named [name], or 0 when the app has none under that name. */
    fun drawableId(name: String): Int =
        runCatching { R.drawable::class.java.getField(name).getInt(null) }.getOrDefault(0)
}
