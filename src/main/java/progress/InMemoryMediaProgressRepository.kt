package progress

import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap
import resume.ResumePositionStore

/**
 * The positions (ms) reached in media during this run of the app, by media id; the player loaders
 * resume from here, and media never played resumes from its start.
 */
class InMemoryMediaProgressRepository : ResumePositionStore {
    private val positions = ConcurrentHashMap<String, Int>()

    override fun getResumePosition(id: String): Single<Int> = Single.fromCallable { positions[id] ?: 0 }

    /** Keeps [position] as where the media [id] resumes. */
    fun update(id: String, position: Int) {
        positions[id] = position
    }
}
