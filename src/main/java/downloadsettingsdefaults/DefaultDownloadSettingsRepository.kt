package downloadsettingsdefaults

import app.config3.DownloadPolicy
import app.config3.DownloadSettingsRepository
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicReference

/**
 * Keeps the download settings in memory for a feed whose host stores none. Like the stored
 * settings, reading gives the mobile-data setting, NO_DATA until one is set.
 */
class DefaultDownloadSettingsRepository : DownloadSettingsRepository {
    private val magazine = AtomicReference(DownloadPolicy.NO_DATA)
    private val mobile = AtomicReference(DownloadPolicy.NO_DATA)

    override fun getDownloadSettings(): Single<DownloadPolicy> = Single.fromCallable { mobile.get() }

    override fun setMagazineDownload(data: DownloadPolicy): Completable =
        Completable.fromAction { magazine.set(data) }

    override fun setMobileDownload(data: DownloadPolicy): Completable =
        Completable.fromAction { mobile.set(data) }
}
