/*
 * Offers the static injectInto, which hands an ActivityMviComponent to
 * NavigationBar.setActivityMviComponent.
 */
package app.zalratia;

import app.di6.ActivityMviComponent;

import dagger.MembersInjector;

public abstract class BaseMembersInjector implements MembersInjector<NavigationBar> {
  public static void injectInto(NavigationBar instance, ActivityMviComponent dependency) {
    instance.setActivityMviComponent(dependency);
  }
}
