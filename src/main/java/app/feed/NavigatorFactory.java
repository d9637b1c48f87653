/*
 * Dagger factory with no providers; each get asks the module's createVideoBuilder for a
 * DefaultFeatureContext.Builder.
 */
package app.feed;

import app.content.DefaultFeatureContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class NavigatorFactory implements Factory {
    public final FeedModule module;

    public NavigatorFactory(FeedModule feedModule) {
        this.module = feedModule;
    }

    public static NavigatorFactory create(FeedModule feedModule) {
        return new NavigatorFactory(feedModule);
    }

    /**
     * The only input is the module itself; a null builder from it throws instead of being
     * returned.
     */
    public static DefaultFeatureContext.Builder provideNavigator(FeedModule feedModule) {
        return (DefaultFeatureContext.Builder) Preconditions.checkNotNullFromProvides(feedModule.createVideoBuilder());
    }

    @Override
    public DefaultFeatureContext.Builder get() {
        return provideNavigator(module);
    }
}
