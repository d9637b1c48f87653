/*
 * Declares the download operations that the feed reads and drives;
 * EmptyDownloadPersonalizationRepository is the implementation given here.
 */
package app.personalization

import app.content.Content2.ContentReference2
import app.content.DownloadStatus2
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import we.DownloadChange

/**
 * Offline copies of content: their state, and starting, cancelling and deleting them.
 */
interface DownloadPersonalizationRepository {
    fun findDownload(reference: ContentReference2?): Maybe<DownloadStatus2>

    fun observeDownload(reference: ContentReference2?): Observable<DownloadStatus2>

    fun observeDownloads(): Observable<DownloadChange>

    /**
     * Returns an Observable rather than a Completable, so a caller can follow the status while the
     * download runs.
     */
    fun startDownload(reference: ContentReference2?): Observable<DownloadStatus2>

    fun cancelDownload(reference: ContentReference2?): Completable

    fun deleteDownload(reference: ContentReference2?): Completable
}
