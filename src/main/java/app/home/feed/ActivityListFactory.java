/*
 * Supplies a raw List that HomeFeedDependenciesModule builds from an AppCompatActivity, as a
 * Dagger Factory. get() takes the activity from its provider and passes it, with the module, to
 * the static provideActivityList.
 */
package app.home.feed;

import app.home.feed2.HomeFeedDependenciesModule;
import androidx.appcompat.app.AppCompatActivity;
import dagger.internal.Provider;
import java.util.List;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityListFactory implements Factory<List> {
  private final HomeFeedDependenciesModule module;

  private final Provider<AppCompatActivity> activityProvider;

  public ActivityListFactory(HomeFeedDependenciesModule module,
      Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ActivityListFactory create(HomeFeedDependenciesModule module,
      Provider<AppCompatActivity> activityProvider) {
    return new ActivityListFactory(module, activityProvider);
  }

  public static List provideActivityList(HomeFeedDependenciesModule instance,
      AppCompatActivity activity) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // dependents never receive a null list.
    return Preconditions.checkNotNullFromProvides(instance.createBrazeActionHandlers(activity));
  }

  @Override public List get() {
    return provideActivityList(module, activityProvider.get());
  }
}
