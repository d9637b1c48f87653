package app.home.feed;

import androidx.appcompat.app.AppCompatActivity;
import dagger.internal.Provider;
import java.util.List;
import provision.Factory;
import provision.Preconditions;

public final class ActivityListFactory implements Factory<List> {
  private final PrinoTiaFactory module;

  private final Provider<AppCompatActivity> activityProvider;

  public ActivityListFactory(PrinoTiaFactory module,
      Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ActivityListFactory create(PrinoTiaFactory module,
      Provider<AppCompatActivity> activityProvider) {
    return new ActivityListFactory(module, activityProvider);
  }

  public static List provideActivityList(PrinoTiaFactory instance,
      AppCompatActivity activity) {
    return Preconditions.checkNonNull(instance.provideBrazeListeners(activity));
  }

  @Override public List get() {
    return provideActivityList(module, activityProvider.get());
  }
}
