/*
 * Turns a ServiceSubcomponent into a ComponentUpdatesRepository through provideFeedService. Of the
 * factories here, only this one is built on ServiceFeedModule.
 */
package app.article.di;

import app.di.ServiceSubcomponent;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.updates.ComponentUpdatesRepository;

public final class ProgressBarFactory implements Factory<ComponentUpdatesRepository> {
  public final ServiceFeedModule component;

  public final Provider<ServiceSubcomponent> sessionProvider;

  public ProgressBarFactory(ServiceFeedModule component,
      Provider<ServiceSubcomponent> sessionProvider) {
    this.component = component;
    this.sessionProvider = sessionProvider;
  }

  public static ProgressBarFactory create(ServiceFeedModule component,
      Provider<ServiceSubcomponent> sessionProvider) {
    return new ProgressBarFactory(component, sessionProvider);
  }

  public static ComponentUpdatesRepository provideProgressBar(ServiceFeedModule component,
      ServiceSubcomponent session) {
    // A null repository from the module raises NullPointerException; the session comes from
    // sessionProvider, which is resolved again on every get().
    return Preconditions.checkNotNull(component.provideFeedService(session));
  }

  @Override
  public ComponentUpdatesRepository get() {
    return provideProgressBar(component, sessionProvider.get());
  }
}
