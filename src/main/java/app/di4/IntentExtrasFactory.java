/*
 * Supplies the Bundle that IntentModule.provideExtras obtains from the Intent held by a provider.
 * get() resolves the Intent and calls the module each time.
 */
package app.di4;

import android.content.Intent;
import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class IntentExtrasFactory implements Factory {
  public final IntentModule module;

  public final Provider<Intent> intentProvider;

  public IntentExtrasFactory(IntentModule module, Provider<Intent> intentProvider) {
    this.module = module;
    this.intentProvider = intentProvider;
  }

  public static IntentExtrasFactory create(IntentModule module, Provider<Intent> intentProvider) {
    return new IntentExtrasFactory(module, intentProvider);
  }

  public static Bundle provideIntentExtras(IntentModule instance, Intent intent) {
    // A null Bundle from provideExtras is not injected; checkNotNullFromProvides throws
    // NullPointerException instead.
    return (Bundle) Preconditions.checkNotNullFromProvides(instance.provideExtras(intent));
  }

  @Override
  public Bundle get() {
    return provideIntentExtras(module, intentProvider.get());
  }
}
