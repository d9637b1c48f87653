package update

import app.di2.UpdateVersionConfiguration
import com.evtetec.libupdate.api.UpdateVersionApi

/**
 * The [UpdateVersionRepository] that asks the update-version service through [api], at the
 * address [configuration] resolves, about the app's build [versionId].
 */
class RemoteUpdateVersionRepository(
    val api: UpdateVersionApi,
    val configuration: UpdateVersionConfiguration,
    val versionId: Int,
) : UpdateVersionRepository
