/*
 * Provides playback pieces. An auto-play state provider combines the playback settings repository,
 * a picture-in-picture subject, a scroll listener and the cast state repository. A scroll listener
 * and a stream of playback events from the activity's event bus are also supplied.
 */
package app.prinotia.injection

import app.di.AppComponent2
import app.di.AppSessionComponent
import app.calvifen.AutoPlayStateProvider
import app.events4.PictureInPictureModeChanged
import scroll.ScrollListener
import app.di6.ActivityMviComponent
import playback.PlaybackEvent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * Player module providing playback-related controllers.
 */
class PlayerModule {

    fun createPlaybackController(
        serviceSubcomponent: AppComponent2,
        castSubcomponent: AppSessionComponent,
        pictureInPictureSubject: BehaviorSubject<PictureInPictureModeChanged>,
        scrollListener: ScrollListener
    ): AutoPlayStateProvider {
        return AutoPlayStateProvider(
            autoPlaySettingsPreferenceRepository = serviceSubcomponent.playbackRepository(),
            pictureInPictureSubject = pictureInPictureSubject,
            scrollListener = scrollListener,
            castSession = castSubcomponent.castStateRepository()
        )
    }

    /**
     * The computation scheduler is passed first and the Android main-thread scheduler second. Both
     * are schedulers, so swapping them would still compile.
     */
    fun createScrollListener() = ScrollListener(Schedulers.computation(), AndroidSchedulers.mainThread())

    fun observeActivityEvents(activityMviComponent: ActivityMviComponent): Observable<PlaybackEvent> {
        return activityMviComponent.eventBus().observe(PlaybackEvent::class.java)
    }
}
