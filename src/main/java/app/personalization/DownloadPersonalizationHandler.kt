/*
 * Turns card component data into download actions and download state streams for personalization.
 * Each public entry first reads the component's current state with downloadState(ANY), and a null
 * state falls back to an ErrorFactory error. The state then decides whether the repository is
 * asked to start, cancel or delete a download, or whether nothing is emitted. Repository results
 * arrive as DownloadStatus2 values or DownloadChange events and are all turned into
 * DownloadStateValue, either wrapped in Success or turned into Pending, so callers see one state
 * type.
 */
package app.personalization

import app.content.Content2.ContentReference2
import app.content.DownloadStatus2
import dz.ErrorFactory
import app.cards2.ComponentData
import app.cards2.downloadState
import app.cards2.getReference
import gv.DownloadStateFilter
import gv.DownloadStateResult
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import tk.toMaybe
import we.DownloadChange

class DownloadPersonalizationHandler(private val downloadPersonalizationRepository: DownloadPersonalizationRepository) {

    /**
     * Removed or Pending components produce an empty Maybe; applyDownloadAction shows how the
     * cancel is run for the others.
     */
    fun cancelDownload(componentData: ComponentData): Maybe<DownloadStateResult.DownloadStateValue> {
        return applyDownloadAction(componentData, downloadPersonalizationRepository::cancelDownload)
    }

    /**
     * This is gated the same way as cancelDownload, but the repository's deleteDownload is the
     * action run on the component's reference.
     */
    fun deleteDownload(componentData: ComponentData): Maybe<DownloadStateResult.DownloadStateValue> {
        return applyDownloadAction(componentData, downloadPersonalizationRepository::deleteDownload)
    }

    /**
     * Available and Pending start the download outright, Removed emits nothing, and Success reuses
     * its status to decide on a retry.
     */
    fun download(componentData: ComponentData): Observable<DownloadStateResult.DownloadStateValue> {
        // Example: a Success whose status is COMPLETE_SUCCESS yields an empty stream, while one
        // carrying COMPLETE_ERROR starts the download again through observeDownloadState.
        return componentData.downloadState(DownloadStateFilter.ANY)?.let { state ->
            when(state) {
                is DownloadStateResult.DownloadStateValue.Available -> {
                    observeDownloadState(componentData)
                }
                is DownloadStateResult.DownloadStateValue.Removed -> {
                    Observable.empty()
                }
                is DownloadStateResult.DownloadStateValue.Pending -> {
                    observeDownloadState(componentData)
                }
                is DownloadStateResult.DownloadStateValue.Success -> {
                    // The Success here must carry a DownloadStatus2, because any other payload
                    // makes this cast throw ClassCastException.
                    retryIfFailed(state.state as DownloadStatus2, componentData)
                }
            }
        } ?: ErrorFactory.observableError("Cannot set remove download for $componentData")
    }

    /**
     * Every DownloadChange from the repository is mapped with toStatePair, so queued and started
     * downloads surface as Pending and finished ones as Success with their status.
     */
    fun observeDownloadChanges(): Observable<Pair<ContentReference2, DownloadStateResult.DownloadStateValue>> {
        return downloadPersonalizationRepository.observeDownloads().map(::toStatePair)
    }

    private fun observeDownload(
        componentData: ComponentData
    ): Observable<DownloadStateResult.DownloadStateValue> {
        // Looks up the stored status for the reference and hands it to retryIfFailed, so only a
        // paused or failed download is started again; an empty lookup gives an empty stream.
        return downloadPersonalizationRepository.findDownload(componentData.getReference())
            .flatMapObservable { retryIfFailed(it, componentData) }
    }

    fun startDownload(
        componentData: ComponentData
    ): Maybe<DownloadStateResult.DownloadStateValue> {
        return componentData.downloadState(DownloadStateFilter.ANY)?.let {
            Maybe.just(DownloadStateResult.DownloadStateValue.Success(DownloadStatus2.COMPLETE_ERROR))
        } ?: ErrorFactory.maybeError("Cannot start download for $componentData")
    }

    companion object {

        private fun toStatePair(
            downloadPersonalizationChange: DownloadChange
        ): Pair<ContentReference2, DownloadStateResult.DownloadStateValue> {
            val contentReference = downloadPersonalizationChange.reference
            // Example: DownloadChangeCompleted for a reference becomes (reference,
            // Success(COMPLETE_SUCCESS)); Queued and Started both collapse to a fresh Pending, so
            // callers cannot tell them apart.
            val state = when (downloadPersonalizationChange) {
                is DownloadChange.DownloadChangeFailed -> DownloadStateResult.DownloadStateValue.Success(
                    DownloadStatus2.COMPLETE_ERROR
                )
                is DownloadChange.DownloadChangeCompleted ->  DownloadStateResult.DownloadStateValue.Success(
                    DownloadStatus2.COMPLETE_SUCCESS
                )
                is DownloadChange.DownloadChangeQueued -> DownloadStateResult.DownloadStateValue.Pending()
                is DownloadChange.DownloadChangeStarted -> DownloadStateResult.DownloadStateValue.Pending()
            }
            return contentReference to state
        }

        /**
         * Wraps each raw status from the repository's startDownload stream, so intermediate
         * statuses are also reported as Success.
         */
        private fun toDownloadState(newDownloadState: DownloadStatus2): DownloadStateResult.DownloadStateValue {
            return DownloadStateResult.DownloadStateValue.Success(newDownloadState)
        }
    }

    private fun applyDownloadAction(
        componentData: ComponentData,
        action: (ContentReference2) -> Completable
    ): Maybe<DownloadStateResult.DownloadStateValue> {
        // A null state means the component carries no download information and yields the error
        // Maybe.
        return componentData.downloadState(DownloadStateFilter.ANY)?.let {
            // Removed and Pending are treated as having nothing to act on, so the Maybe completes
            // empty and the repository is not called.
            if (it is DownloadStateResult.DownloadStateValue.Removed || it is DownloadStateResult.DownloadStateValue.Pending) {
                Maybe.empty()
            } else {
                // The action's Completable is converted with toMaybe, with a Pending value passed
                // as what the caller receives for the action.
                action(componentData.getReference()).toMaybe(
                    DownloadStateResult.DownloadStateValue.Pending()
                )
            }
        } ?: ErrorFactory.maybeError("Cannot set remove download for $componentData")
    }

    /**
     * Starts observing the download again only when it was paused or ended in an error
     */
    private fun retryIfFailed(
        state: DownloadStatus2,
        componentData: ComponentData
    ): Observable<DownloadStateResult.DownloadStateValue> =
        if (state == DownloadStatus2.INCOMPLETE_PAUSED || state == DownloadStatus2.COMPLETE_ERROR) {
            observeDownloadState(componentData)
        } else {
            // Any other status, such as COMPLETE_SUCCESS or one still executing, leaves the stream
            // empty.
            Observable.empty()
        }

    private fun observeDownloadState(componentData: ComponentData): Observable<DownloadStateResult.DownloadStateValue> {
        // Each status emitted by the repository's startDownload is wrapped as Success without
        // filtering, so statuses reach the caller in the repository's order.
        return downloadPersonalizationRepository.startDownload(componentData.getReference()).map {
            toDownloadState(it)
        }
    }

}
