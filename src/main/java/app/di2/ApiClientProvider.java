package app.di2;

import common.PreferenceStore;

import android.app.Application;

import na0.f;

public abstract class ApiClientProvider implements na0.d {
  /**
   * Returns a PreferenceStore built by provideCommerceSession from the Application alone.
   */
  public static PreferenceStore provideApiClient(
      CommerceModule instance, Application application) {
    return f.e(instance.provideCommerceSession(application));
  }
}
