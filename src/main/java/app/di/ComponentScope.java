package app.di;

import core.EventStream;
import core.Schedulers;
import core.Storage;

import request.RequestClient;

/**
 * Exposes the request client, event stream, storage and schedulers; Factory creates it.
 */
public interface ComponentScope extends ServiceSubcomponent {

    RequestClient getRequestClient();

    EventStream getEventStream();

    Storage getStorage();

    Schedulers getSchedulers();

    interface Factory {

        ComponentScope create();
    }
}
