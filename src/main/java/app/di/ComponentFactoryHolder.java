package app.di;

import domain.Cache;
import domain.Client;
import domain.Event;
import domain.FeedScreenFactory;
import domain.FragmentDependencies;
import domain.FragmentRouter;
import domain.Handler;
import domain.Network;
import domain.Repository;

/**
 * Exposes the domain objects of this component, which Builder.build assembles.
 */
public interface ComponentFactoryHolder {

    Handler getHandler();

    FragmentRouter getUseCase();

    Repository getRepository();

    FragmentDependencies getSettings();

    Event getPreferences();

    FeedScreenFactory getLogger();

    Network getNetwork();

    Cache getCache();

    Client getClient();

    interface Builder {

        ComponentFactoryHolder build();
    }
}
