package app.gallery

import app.media.AudioItem
import app.media.AudioRepository
import io.reactivex.Single
import store.EntityStoreOutput

/** The audio items of [storeOutput]: from its cache, else fetched into it. */
class StoreAudioContentRepository(
    private val storeOutput: EntityStoreOutput<AudioItem>
) : AudioRepository {

    override fun audio(id: String): Single<AudioItem> = storeOutput[id]
}
