package app.mediaplayer

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/** The media player's events ([MediaPlayerEvent]) for the screens that show it. */
class MediaPlayerEventRelay {

    private val relay = PublishRelay.create<MediaPlayerEvent>()

    fun events(): Observable<MediaPlayerEvent> = relay
}
