/*
 * Provides the playback pieces for the screen. createScrollListener builds the ScrollListener that
 * createPictureInPictureHandler takes, together with the picture-in-picture subject, the service
 * subcomponent's auto-play settings repository and the cast subcomponent's IMA handler factory.
 * observePlaybackEvents narrows the activity's event stream to playback events.
 */
package app.article.di

import app.calvifen.AutoPlayStateProvider
import app.di.AppComponent2
import app.di.AppSessionComponent
import app.di6.ActivityMviComponent
import app.events4.PictureInPictureModeChanged
import app.events4.PlaybackEvent
import scroll.ScrollListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class PlaybackModule {

    fun createPictureInPictureHandler(
        serviceSubcomponent: AppComponent2,
        castSubcomponent: AppSessionComponent,
        pictureInPictureSubject: BehaviorSubject<PictureInPictureModeChanged>,
        scrollListener: ScrollListener
    ): AutoPlayStateProvider = AutoPlayStateProvider(
        serviceSubcomponent.autoPlaySettingsRepository(),
        pictureInPictureSubject,
        scrollListener,
        castSubcomponent.imaHandlerFactory()
    )

    /**
     * Passes the computation scheduler first and the Android main-thread scheduler second.
     */
    fun createScrollListener(): ScrollListener = ScrollListener(
        Schedulers.computation(),
        AndroidSchedulers.mainThread()
    )

    /**
     * ofType drops every event that is not a PlaybackEvent and casts the rest, so subscribers see
     * only playback events.
     */
    fun observePlaybackEvents(activityMviComponent: ActivityMviComponent): Observable<PlaybackEvent> = activityMviComponent
        .eventStream()
        .ofType(PlaybackEvent::class.java)
}
