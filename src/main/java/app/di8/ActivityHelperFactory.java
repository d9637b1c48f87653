/*
 * Gets a ComponentConfigurationContextDependencies from ComponentModule.provideActivityBinding for
 * an AppComponent2 and an activity. The class is abstract and has only this static method, and a
 * null result throws NullPointerException.
 */
package app.di8;

import androidx.appcompat.app.AppCompatActivity;

import app.di.AppComponent2;

import prinotia.ComponentConfigurationContextDependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ActivityHelperFactory implements Factory<ComponentConfigurationContextDependencies> {
  public static ComponentConfigurationContextDependencies provideActivityHelper(
      ComponentModule instance, AppComponent2 appComponent2,
      AppCompatActivity activity) {
    return Preconditions.checkNotNull(instance.provideActivityBinding( appComponent2, activity));
  }
}
