/*
 * Supplies a PreferenceStore by asking the CommerceModule's provideCommerceSession to build one
 * from the Application, and throws a NullPointerException if that returns null.
 */
package app.di2;

import common.PreferenceStore;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ApiClientProvider implements Factory {
  public static PreferenceStore provideApiClient(
      CommerceModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideCommerceSession(application));
  }
}
