package app.media

import io.reactivex.Single

/** The audio items (podcast episodes, audio in articles), loaded by id. */
interface AudioRepository {

    fun audio(id: String): Single<AudioItem>
}
