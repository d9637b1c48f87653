/*
 * Produces an EventComponent by handing an activity, an EventComponent.Factory and an Optional to
 * createScrollStateProvider on ScrollStateModule. get() pulls one value from each provider per
 * call and keeps no result, and PlaybackStateFactory takes the resulting EventComponent as input.
 */
package app.article.di;

import androidx.appcompat.app.AppCompatActivity;

import app.injection.EventComponent;

import com.google.common.base.Optional;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityViewFactory implements Factory<EventComponent> {
  public final ScrollStateModule component;

  public final Provider<AppCompatActivity> activityProvider;

  public final Provider<EventComponent.Factory> actionProvider;

  public final Provider<Optional> optionalProvider;

  public ActivityViewFactory(ScrollStateModule component,
      Provider<AppCompatActivity> activityProvider, Provider<EventComponent.Factory> actionProvider,
      Provider<Optional> optionalProvider) {
    this.component = component;
    this.activityProvider = activityProvider;
    this.actionProvider = actionProvider;
    this.optionalProvider = optionalProvider;
  }

  public static ActivityViewFactory create(ScrollStateModule component,
      Provider<AppCompatActivity> activityProvider, Provider<EventComponent.Factory> actionProvider,
      Provider<Optional> optionalProvider) {
    return new ActivityViewFactory(component, activityProvider, actionProvider, optionalProvider);
  }

  /**
   * Static, so callers already holding resolved values can skip the providers; a null from
   * createScrollStateProvider makes checkNotNull throw NullPointerException instead of passing
   * null on.
   */
  public static EventComponent provideActivityView(ScrollStateModule component,
      AppCompatActivity activity, EventComponent.Factory action, Optional optional) {
    return Preconditions.checkNotNull(component.createScrollStateProvider(activity, action, optional));
  }

  @Override
  public EventComponent get() {
    // Arguments are fetched left to right, activity first, in the same order as the module
    // method's parameters.
    return provideActivityView(component, activityProvider.get(), actionProvider.get(), optionalProvider.get());
  }
}
