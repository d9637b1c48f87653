/*
 * Supplies a DialogHelper built by ActivityHelperModule.provideDialogHelper from three values: the
 * Activity, an ActivityHelper and a StringHelper, each from its own provider. get() resolves all
 * three in that order and passes them to the static provideActivityPresenter, which callers that
 * already hold the values can also use.
 */
package app.di4;

import helpers.StringHelper;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import activityhelper.ActivityHelper;
import uihelpers.DialogHelper;

public final class ActivityPresenterFactory implements Factory {
  public final ActivityHelperModule module;

  public final Provider<Activity> activityProvider;

  public final Provider<ActivityHelper> activityHelperProvider;

  public final Provider<StringHelper> stringHelperProvider;

  public ActivityPresenterFactory(ActivityHelperModule module, Provider<Activity> activityProvider,
      Provider<ActivityHelper> activityHelperProvider,
      Provider<StringHelper> stringHelperProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.activityHelperProvider = activityHelperProvider;
    this.stringHelperProvider = stringHelperProvider;
  }

  public static ActivityPresenterFactory create(ActivityHelperModule module,
      Provider<Activity> activityProvider, Provider<ActivityHelper> activityHelperProvider,
      Provider<StringHelper> stringHelperProvider) {
    return new ActivityPresenterFactory(module, activityProvider, activityHelperProvider, stringHelperProvider);
  }

  public static DialogHelper provideActivityPresenter(ActivityHelperModule instance,
      Activity activity, ActivityHelper activityHelper, StringHelper stringHelper) {
    // The arguments are passed in the same order as provideDialogHelper's parameters. A null
    // result makes checkNotNullFromProvides throw NullPointerException.
    return (DialogHelper) Preconditions.checkNotNullFromProvides(instance.provideDialogHelper(activity, activityHelper, stringHelper));
  }

  @Override
  public DialogHelper get() {
    // Providers are resolved left to right, so the Activity is obtained before the two helpers.
    return provideActivityPresenter(module, activityProvider.get(), activityHelperProvider.get(), stringHelperProvider.get());
  }
}
