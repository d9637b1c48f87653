package app.config3

import io.reactivex.Completable
import io.reactivex.Single

/** Where the user's download choices (over mobile data, for magazines) are kept. */
interface DownloadSettingsRepository {

    fun getDownloadSettings(): Single<DownloadPolicy>

    fun setMagazineDownload(data: DownloadPolicy): Completable

    fun setMobileDownload(data: DownloadPolicy): Completable
}
