/*
 * Turns a StringHelper into a TextFormatter through AppServicesModule.provideTextFormatter,
 * drawing the StringHelper from a provider when get() runs.
 */
package app.di4;

import helpers.TextFormatter;
import helpers.StringHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the TextFormatter built from a StringHelper. No instance is kept here, so each get() asks the
 * module again.
 */
public final class RequestFactory implements Factory {
  public final AppServicesModule module;

  public final Provider<StringHelper> stringHelperProvider;

  public RequestFactory(AppServicesModule module, Provider<StringHelper> stringHelperProvider) {
    this.module = module;
    this.stringHelperProvider = stringHelperProvider;
  }

  public static RequestFactory create(AppServicesModule module,
      Provider<StringHelper> stringHelperProvider) {
    return new RequestFactory(module, stringHelperProvider);
  }

  public static TextFormatter provideRequest(AppServicesModule instance, StringHelper stringHelper) {
    // Static, so a caller already holding a StringHelper can build the formatter directly. A null
    // result makes checkNotNullFromProvides throw NullPointerException.
    return (TextFormatter) Preconditions.checkNotNullFromProvides(instance.provideTextFormatter(stringHelper));
  }

  @Override
  public TextFormatter get() {
    // The StringHelper is resolved before the module call, so if the provider fails, get() stops
    // before provideTextFormatter runs.
    return provideRequest(module, stringHelperProvider.get());
  }
}
