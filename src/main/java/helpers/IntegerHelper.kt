package helpers

import android.content.Context
import androidx.annotation.IntegerRes

/**
 * Reads the app's integer resources (grid column counts, aspect-ratio widths ...) for code that
 * holds no view or activity: mappers and DI modules.
 */
class IntegerHelper(private val context: Context) {

    fun getInteger(@IntegerRes id: Int): Int = context.resources.getInteger(id)

    fun getInt(@IntegerRes id: Int): Int = getInteger(id)

    fun resolve(@IntegerRes id: Int): Int = getInteger(id)

    fun getDimension(@IntegerRes id: Int): Int = getInteger(id)
}
