package helpers

import android.content.Context
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes

/**
 * Reads the app's string resources for code that holds no view or activity: presenters,
 * mappers, analytics and DI modules.
 */
class StringHelper(private val context: Context) {

    /**
     * Without [formatArgs] the string is returned as written, so a literal '%' needs no escaping.
     */
    fun getString(@StringRes id: Int, vararg formatArgs: Any?): String =
        if (formatArgs.isEmpty()) context.getString(id) else context.getString(id, *formatArgs)

    operator fun get(@StringRes id: Int): String = getString(id)

    fun resolveString(@StringRes id: Int): String = getString(id)

    fun format(@StringRes id: Int, vararg formatArgs: Any?): String = getString(id, *formatArgs)

    fun contentDescription(@StringRes id: Int, vararg formatArgs: Any?): String =
        getString(id, *formatArgs)

    fun getStringArray(@ArrayRes id: Int): Array<String> = context.resources.getStringArray(id)
}
