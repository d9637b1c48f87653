package app.di;

import app.nav.intent.ArgsFragmentFactory;
import app.nav.intent.NewsFragmentFactory;
import app.nav.intent.ViewMenuFragmentFactory;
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
 * The fragment factories of the layout and feed screens, built from the routers of app.nav.intent
 * (the home section is NewsFragmentFactory, the feed's view and sort menus ViewMenuFragmentFactory
 * and ArgsFragmentFactory). Each call makes a new router; the routers keep no
 * state. A factory whose router is unbound fails with the name of the missing binding,
 * as app.di3.DaggerFragmentFactorySubcomponent does.
 */
public final class DaggerComponentFactoryHolder implements ComponentFactoryHolder {

  public static Builder builder() {
    return new Builder();
  }

  public static ComponentFactoryHolder create() {
    return builder().build();
  }

  public static final class Builder implements ComponentFactoryHolder.Builder {

    @Override
    public ComponentFactoryHolder build() {
      return new DaggerComponentFactoryHolder();
    }
  }

  private static UnsupportedOperationException unbound(String type) {
    return new UnsupportedOperationException("The component factory holder has no binding for " + type + " yet");
  }

  @Override
  public Handler getHandler() {
    throw unbound("domain.Handler");
  }

  @Override
  public ViewMenuRouter getUseCase() {
    return new ViewMenuFragmentFactory();
  }

  @Override
  public PrinoTiaRouter getRepository() {
    throw unbound("the section feed's router (app.nav.intent.FeedFragmentFactory)");
  }

  @Override
  public FragmentRouter getSettings() {
    return new ArgsFragmentFactory();
  }

  @Override
  public Event getPreferences() {
    throw unbound("domain.Event");
  }

  @Override
  public FeedScreenFactory getLogger() {
    // The filter menu's router (app.nav.intent.FeedFragmentFactory) is another version: until it
    // joins, the feeds get the default factory of a feed that offers no filter menu.
    return new menudefaults.DefaultFilterMenuFragmentFactory();
  }

  @Override
  public NewsRouter getNetwork() {
    return new NewsFragmentFactory();
  }

  @Override
  public Cache getCache() {
    throw unbound("domain.Cache");
  }

  @Override
  public Client getClient() {
    throw unbound("domain.Client");
  }
}
