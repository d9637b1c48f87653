package focus

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import playback.AutoPlaySettingsRepository

/**
 * The screen's video focus manager. The first player to ask holds focus until it gives it back;
 * the others wait. Focus is dropped when the auto-play setting goes off. Players start muted
 * until the user presses a volume key ([volumeKeyPressed]).
 */
class Config2Impl(
    volumeKeyPressed: Observable<*>,
    autoPlaySettingsRepository: AutoPlaySettingsRepository,
    private val model: Config2Model,
) : Config2 {

    private val disposables = CompositeDisposable()

    init {
        disposables.add(volumeKeyPressed.subscribe { model.isSoundOn = true })
        disposables.add(autoPlaySettingsRepository.observeAutoPlay().subscribe { enabled ->
            if (!enabled) model.focusedId = null
        })
    }

    override fun requestFocus(playerId: String): Boolean {
        val holder = model.focusedId
        if (holder != null && holder != playerId) return false
        model.focusedId = playerId
        return true
    }

    override fun releaseFocus(playerId: String) {
        if (model.focusedId == playerId) model.focusedId = null
    }

    override fun isMuted(): Boolean = !model.isSoundOn
}
