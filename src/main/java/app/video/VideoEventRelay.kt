package app.video

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/** The inline videos' events ([VideoEvent]) for the screen that shows them. */
class VideoEventRelay {

    private val relay = PublishRelay.create<VideoEvent>()

    fun events(): Observable<VideoEvent> = relay
}
