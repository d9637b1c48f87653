package app.di3;

import app.di.FragmentFactorySubcomponent;
import app.nav.intent.NewsFragmentFactory;
import app.nav.intent.WeatherFragmentFactory;
import navigation.MenuArgs;
import navigation.NewsRouter;
import navigation.TabRouter;

/**
 * The fragment factories of the home screen's tabs (HomeTabs), built from the routers of
 * app.nav.intent: the home section is NewsFragmentFactory, the weather tab WeatherFragmentFactory
 * (the tab's link is its section id). Each call makes a new router; the routers keep no state.
 * Tabs whose router is not in the tree yet fail with the name of the missing binding.
 */
public final class DaggerFragmentFactorySubcomponent implements FragmentFactorySubcomponent {

  public static FragmentFactorySubcomponent create() {
    return new DaggerFragmentFactorySubcomponent();
  }

  private static UnsupportedOperationException unbound(String type) {
    return new UnsupportedOperationException("The fragment factory subcomponent has no binding for " + type + " yet");
  }

  @Override
  public NewsRouter getNetwork() {
    return new NewsFragmentFactory();
  }

  @Override
  public TabRouter weatherFragmentFactory() {
    WeatherFragmentFactory weather = new WeatherFragmentFactory();
    return arguments -> weather.create(new MenuArgs.Section(((MenuArgs.Link) arguments).getUrl(), ""));
  }

  @Override
  public TabRouter watchFragmentFactory() {
    throw unbound("the watch tab's router");
  }

  @Override
  public TabRouter myNewsFragmentFactory() {
    throw unbound("the my news tab's router");
  }

  @Override
  public TabRouter layoutFragmentFactory() {
    throw unbound("the layout screen's router (ZalraTiaFragmentFactory)");
  }

  @Override
  public TabRouter searchFragmentFactory() {
    throw unbound("the search tab's router");
  }
}
