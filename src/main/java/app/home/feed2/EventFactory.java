package app.home.feed2;

import homefeed.HomeFeedLayoutDependenciesModule;
import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import layout.Theme;

/**
 * Provider for Theme. It takes a Theme and returns the result of provideTheme on it.
 */
public final class EventFactory implements Factory {

    public final HomeFeedLayoutDependenciesModule module;
    public final Provider<Theme> sourceProvider;

    public EventFactory(HomeFeedLayoutDependenciesModule module, Provider<Theme> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    /**
     * Same as the constructor. The source provider is not called here.
     */
    public static EventFactory create(HomeFeedLayoutDependenciesModule module, 
            Provider<Theme> sourceProvider) {
        return new EventFactory(module, sourceProvider);
    }

    /**
     * The input and output are both Theme, and the returned value is whatever the module and checkNotNullFromProvides
     * yield, not necessarily the source.
     */
    public static Theme provideEvent(HomeFeedLayoutDependenciesModule module, Theme source) {
        Theme event = module.provideTheme(source);
        return (Theme) Preconditions.checkNotNullFromProvides(event);
    }

    @Override
    public Theme get() {
        HomeFeedLayoutDependenciesModule module = this.module;
        Theme source = this.sourceProvider.get();
        return EventFactory.provideEvent(module, source);
    }
}
