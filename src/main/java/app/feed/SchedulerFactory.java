package app.feed;

import app.di.AppComponent2;

import io.reactivex.subjects.Subject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Despite the class name, this yields an Subject, built by stickyVideoRelay.
 */
@SuppressWarnings("unchecked")
public abstract class SchedulerFactory implements Factory {

    public static Subject provideScheduler(FeedModule feedModule, AppComponent2 appComponent) {
        return (Subject) Preconditions.checkNotNullFromProvides(feedModule.stickyVideoRelay(appComponent));
    }
}
