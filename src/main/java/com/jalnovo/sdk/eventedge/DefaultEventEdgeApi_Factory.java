/*
 * Builds DefaultEventEdgeApi instances: get() pulls an EventEdgeManager from its provider on every
 * call, but hands the transaction provider itself to the constructor, so the API can resolve
 * transactions later instead of at construction. Nothing here caches, so each get() yields a fresh
 * instance.
 */
package com.jalnovo.sdk.eventedge;

import com.jalnovo.sdk.internal.eventedge.EventEdgeManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultEventEdgeApi_Factory implements Factory<DefaultEventEdgeApi> {
  private final Provider<EventEdgeManager> managerProvider;

  private final Provider transactionProvider;

  public DefaultEventEdgeApi_Factory(Provider<EventEdgeManager> managerProvider,
      Provider transactionProvider) {
    this.managerProvider = managerProvider;
    this.transactionProvider = transactionProvider;
  }

  @Override
  public DefaultEventEdgeApi get() {
    return newInstance(managerProvider.get(), transactionProvider);
  }

  public static DefaultEventEdgeApi_Factory create(Provider<EventEdgeManager> managerProvider,
      Provider transactionProvider) {
    return new DefaultEventEdgeApi_Factory(managerProvider, transactionProvider);
  }

  public static DefaultEventEdgeApi newInstance(EventEdgeManager manager,
      Provider transactionProvider) {
    return new DefaultEventEdgeApi(manager, transactionProvider);
  }
}
