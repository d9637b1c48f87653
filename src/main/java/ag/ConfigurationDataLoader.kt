package ag

import featureconfig.NetworkBuilder
import io.reactivex.disposables.Disposable
import java.io.IOException

/**
 * The configuration data that [dataSource] reads, kept after the first read and read again once
 * the environment changes. A file that can't be read gives no values.
 */
class ConfigurationDataLoader(
    private val dataSource: AssetConfigurationSource
) : NetworkBuilder.DataSource.Layer.ConfigData {

    @Volatile
    private var values: Map<String, String>? = null

    private val environmentChanges: Disposable =
        dataSource.environmentStream.skip(1).subscribe({ values = null }, { })

    override fun load(): Map<String, String> =
        values ?: try {
            dataSource.read()
        } catch (e: IOException) {
            emptyMap()
        }.also { values = it }
}
