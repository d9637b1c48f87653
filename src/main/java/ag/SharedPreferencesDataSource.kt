package ag

import android.content.Context
import featureconfig.NetworkBuilder

/**
 * The feature values stored in the preference file [name] (the developer settings' switches),
 * each as text.
 */
class SharedPreferencesDataSource(
    context: Context,
    name: String
) : NetworkBuilder.DataSource.Layer.ConfigData {
    private val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun load(): Map<String, String> =
        preferences.all.mapNotNull { (key, value) ->
            when (value) {
                null -> null
                is Set<*> -> key to value.joinToString(",")
                else -> key to value.toString()
            }
        }.toMap()
}
