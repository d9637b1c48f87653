package app.personalization

import app.cards2.ComponentData
import app.content.Content2.ContentReference2
import app.content.ProgressEvent
import gv.DownloadStateResult.DownloadStateValue
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * Media progress as personalization states: Success(true) once a component's media is marked
 * played to the end, Success(false) once that mark is cleared.
 */
class ProgressPersonalizer(
    private val progressPersonalizationRepository: ProgressPersonalizationRepository,
) {

    fun addProgressCompleted(componentData: ComponentData): Maybe<DownloadStateValue> =
        progressPersonalizationRepository.saveProgress(componentData)
            .andThen(Maybe.just<DownloadStateValue>(DownloadStateValue.Success(true)))

    fun removeProgressCompleted(componentData: ComponentData): Maybe<DownloadStateValue> =
        progressPersonalizationRepository.clearProgress(componentData)
            .andThen(Maybe.just<DownloadStateValue>(DownloadStateValue.Success(false)))

    /**
     * Each progress update becomes one state per content reference that it holds, with the
     * stored progress as the state.
     */
    fun progressChanges(): Observable<List<Pair<ContentReference2, DownloadStateValue>>> =
        progressPersonalizationRepository.observeProgress().map { event ->
            when (event) {
                is ProgressEvent.UpdateProgress -> event.progressUpdates.mapNotNull { (key, value) ->
                    if (key is ContentReference2 && value != null) key to DownloadStateValue.Success(value) else null
                }
            }
        }
}
