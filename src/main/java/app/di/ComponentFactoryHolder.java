package app.di;

import domain.Cache;
import domain.Client;
import domain.Event;
import domain.Handler;
import navigation.FeedScreenFactory;
import navigation.FragmentRouter;
import navigation.NewsRouter;
import navigation.PrinoTiaRouter;
import navigation.ViewMenuRouter;

/**
 * Exposes the fragment factories of this component, which Builder.build assembles: the section's
 * feed ({@link #getRepository}), the feed's filter, sort and view menus ({@link #getLogger},
 * {@link #getSettings}, {@link #getUseCase}) and the home section ({@link #getNetwork}).
 */
public interface ComponentFactoryHolder {

    Handler getHandler();

    ViewMenuRouter getUseCase();

    PrinoTiaRouter getRepository();

    FragmentRouter getSettings();

    Event getPreferences();

    FeedScreenFactory getLogger();

    NewsRouter getNetwork();

    Cache getCache();

    Client getClient();

    /** The feed's filter, sort and view menu factories under the names the feed modules take them by. */
    default FeedScreenFactory feedScreenFactory() { return getLogger(); }

    default FragmentRouter fragmentDependencies() { return getSettings(); }

    default ViewMenuRouter fragmentRouter() { return getUseCase(); }

    interface Builder {

        ComponentFactoryHolder build();
    }
}
