package app.di5;

import androidx.appcompat.app.AppCompatActivity;

import app.activity.ActivityController;

import dagger.internal.Provider;

public final class ActivityScopeFactory implements na0.d {
    public final HomeTabStreams module;
    public final Provider remoteProvider;

    public ActivityScopeFactory(HomeTabStreams module, Provider remoteProvider) {
        this.module = module;
        this.remoteProvider = remoteProvider;
    }

    public static ActivityScopeFactory create(HomeTabStreams module, Provider remoteProvider) {
        return new ActivityScopeFactory(module, remoteProvider);
    }

    /**
     * Builds the ActivityController through module.getSelectionSubject from the given activity,
     * and passes it through na0.f.e before returning.
     */
    public static ActivityController provideController(HomeTabStreams module, AppCompatActivity context) {
        final ActivityController controller = module.getSelectionSubject(context);
        return (ActivityController) na0.f.e(controller);
    }

    /**
     * remoteProvider must yield an AppCompatActivity, or the cast throws ClassCastException.
     */
    public ActivityController get() {
        return ActivityScopeFactory.provideController(this.module, (AppCompatActivity) this.remoteProvider.get());
    }
}
