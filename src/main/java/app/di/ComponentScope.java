package app.di;

import core.EventStream;
import core.Schedulers;
import core.Storage;

import di.network.NetworkComponent;

import request.RequestClient;

/**
 * Exposes the request client, event stream, storage and schedulers; Factory creates it.
 */
public interface ComponentScope extends ServiceSubcomponent {

    RequestClient getRequestClient();

    EventStream getEventStream();

    Storage getStorage();

    Schedulers getSchedulers();

    /** The network component the services are built on (its serializer parses the feeds' component content). */
    NetworkComponent networkComponent();

    /** The races to follow: the layout that the endpoint map names for them (fetchFollowRaces). */
    app.hero.HomeLayoutSource followRacesLayoutSource();

    interface Factory {

        ComponentScope create();
    }
}
