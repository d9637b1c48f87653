package progress

import app.playback.events.PlaybackListener
import io.reactivex.Single
import plugins.PlayerPlugin
import resume.ResumePositionStore

/** The positions (ms) that the progress service saved for media, by media id. */
class MediaProgressSource(private val store: ResumePositionStore) : ResumePositionStore by store

/**
 * The players' progress plugin: where media resumes. The player loaders keep the positions reached
 * in this run in [repository]; media not played in this run resumes where [source] saved it. It
 * attaches no listener to the players.
 */
class MediaProgressHelper(
    private val source: MediaProgressSource,
    private val repository: InMemoryMediaProgressRepository,
) : PlayerPlugin, ResumePositionStore {

    override fun listener(): PlaybackListener? = null

    override fun getResumePosition(id: String): Single<Int> =
        repository.getResumePosition(id).flatMap { if (it > 0) Single.just(it) else source.getResumePosition(id) }
}
