package app.feed;

import app.content.DefaultFeatureContext;

import na0.d;
import na0.f;

/**
 * Needs no providers. Every get() calls createVideoBuilder on the module again.
 */
@SuppressWarnings("unchecked")
public final class NavigatorFactory implements d {
    public final FeedModule module;

    public NavigatorFactory(FeedModule feedModule) {
        this.module = feedModule;
    }

    public static NavigatorFactory create(FeedModule feedModule) {
        return new NavigatorFactory(feedModule);
    }

    public static DefaultFeatureContext.Builder provideNavigator(FeedModule feedModule) {
        return (DefaultFeatureContext.Builder) f.e(feedModule.createVideoBuilder());
    }

    @Override
    public DefaultFeatureContext.Builder get() {
        return provideNavigator(module);
    }
}
