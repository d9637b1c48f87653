package app.feed;

import app.di.AppComponent2;

import io.reactivex.subjects.Subject;

import na0.d;
import na0.f;

/**
 * Despite the class name, this yields an Subject, built by stickyVideoRelay.
 */
@SuppressWarnings("unchecked")
public abstract class SchedulerFactory implements d {

    public static Subject provideScheduler(FeedModule feedModule, AppComponent2 appComponent) {
        return (Subject) f.e(feedModule.stickyVideoRelay(appComponent));
    }
}
