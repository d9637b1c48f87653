package app.feed;

import app.di.AppComponent2;

import controller.ActivityController;

import na0.d;
import na0.f;

/**
 * Despite the class name, this yields an ActivityController, built by createStickyVideoRelay.
 */
@SuppressWarnings("unchecked")
public abstract class SchedulerFactory implements d {

    public static ActivityController provideScheduler(FeedModule feedModule, AppComponent2 appComponent) {
        return (ActivityController) f.e(feedModule.createStickyVideoRelay(appComponent));
    }
}
