/*
 * Supplies an AlertHelper from AlertModule.provideAlertHelper, which takes an AppCompatActivity,
 * an ActivityHelper, a StringHelper and a DialogHelper. Each of the four comes from its own
 * provider held in a field. get() resolves them at call time and passes them with the module to
 * the static provideActivityRouter. Nothing is cached, so every get() makes the module build its
 * result again.
 */
package app.di4;

import helpers.StringHelper;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import activityhelper.ActivityHelper;
import uihelpers.AlertHelper;
import uihelpers.DialogHelper;

public final class ActivityRouterFactory implements Factory {
  public final AlertModule module;

  public final Provider<AppCompatActivity> appCompatActivityProvider;

  public final Provider<ActivityHelper> activityHelperProvider;

  public final Provider<StringHelper> stringHelperProvider;

  public final Provider<DialogHelper> dialogHelperProvider;

  /**
   * Stores the module and the providers without resolving them, so no dependency is obtained until
   * get() runs.
   */
  public ActivityRouterFactory(AlertModule module,
      Provider<AppCompatActivity> appCompatActivityProvider,
      Provider<ActivityHelper> activityHelperProvider,
      Provider<StringHelper> stringHelperProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    this.module = module;
    this.appCompatActivityProvider = appCompatActivityProvider;
    this.activityHelperProvider = activityHelperProvider;
    this.stringHelperProvider = stringHelperProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  public static ActivityRouterFactory create(AlertModule module,
      Provider<AppCompatActivity> appCompatActivityProvider,
      Provider<ActivityHelper> activityHelperProvider,
      Provider<StringHelper> stringHelperProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    return new ActivityRouterFactory(module, appCompatActivityProvider, activityHelperProvider, stringHelperProvider, dialogHelperProvider);
  }

  public static AlertHelper provideActivityRouter(AlertModule instance,
      AppCompatActivity appCompatActivity, ActivityHelper activityHelper,
      StringHelper stringHelper, DialogHelper dialogHelper) {
    // Arguments are forwarded in the order received. checkNotNullFromProvides throws
    // NullPointerException when the module returns null.
    return (AlertHelper) Preconditions.checkNotNullFromProvides(instance.provideAlertHelper(appCompatActivity, activityHelper, stringHelper, dialogHelper));
  }

  @Override
  public AlertHelper get() {
    // Providers are resolved left to right: activity, activity helper, string helper, dialog
    // helper.
    return provideActivityRouter(module, appCompatActivityProvider.get(), activityHelperProvider.get(), stringHelperProvider.get(), dialogHelperProvider.get());
  }
}
