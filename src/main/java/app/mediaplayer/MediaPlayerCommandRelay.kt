package app.mediaplayer

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

/**
 * What a screen asks of the media player (the extended player's presenter: load a video), for the
 * player that plays it. The last command is kept, so a player that subscribes later still gets the
 * video to load.
 */
class MediaPlayerCommandRelay {

    private val relay = BehaviorRelay.create<MediaPlayerCommand>()

    fun accept(command: MediaPlayerCommand) = relay.accept(command)

    fun commands(): Observable<MediaPlayerCommand> = relay
}

/** A command for the media player. */
sealed interface MediaPlayerCommand {
    /** Loads the video [videoId]; it starts playing by itself when [playWhenReady]. */
    data class Load(val videoId: String, val playWhenReady: Boolean) : MediaPlayerCommand
}
