/*
 * Implements DownloadPersonalizationRepository with fixed answers: lookups and streams complete
 * empty, cancel and delete complete as no-ops, and only starting a download fails.
 */
package app.personalization

import app.content.Content2.ContentReference2
import app.content.DownloadStatus2
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import we.DownloadChange

/**
 * For screens without downloads: nothing is downloaded, and a download can't be started.
 */
class EmptyDownloadPersonalizationRepository : DownloadPersonalizationRepository {
    override fun findDownload(reference: ContentReference2?): Maybe<DownloadStatus2> = Maybe.empty()

    override fun observeDownload(reference: ContentReference2?): Observable<DownloadStatus2> = Observable.empty()

    override fun observeDownloads(): Observable<DownloadChange> = Observable.empty()

    /**
     * Fails rather than completing empty, so a caller that tries to start a download gets an error
     * instead of silently receiving no status.
     */
    override fun startDownload(reference: ContentReference2?): Observable<DownloadStatus2> =
        Observable.error(UnsupportedOperationException("Downloads are not available here"))

    override fun cancelDownload(reference: ContentReference2?): Completable = Completable.complete()

    override fun deleteDownload(reference: ContentReference2?): Completable = Completable.complete()
}
