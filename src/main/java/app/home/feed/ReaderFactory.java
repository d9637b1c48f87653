/*
 * Supplies PersonalizationMessaging that ContentViewSource builds from a StringHelper. get()
 * fetches the helper and calls provideReader, which in turn calls createMessaging.
 */
package app.home.feed;

import dagger.internal.Provider;
import helpers.StringHelper;
import messaging.PersonalizationMessaging;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReaderFactory implements Factory<PersonalizationMessaging> {
  private final ContentViewSource module;

  private final Provider<StringHelper> stringProvider;

  public ReaderFactory(ContentViewSource module, Provider<StringHelper> stringProvider) {
    this.module = module;
    this.stringProvider = stringProvider;
  }

  public static ReaderFactory create(ContentViewSource module,
      Provider<StringHelper> stringProvider) {
    return new ReaderFactory(module, stringProvider);
  }

  public static PersonalizationMessaging provideReader(ContentViewSource instance,
      StringHelper string) {
    // NavigatorFactory in this package takes PersonalizationMessaging as one of its inputs. A null
    // from createMessaging throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.createMessaging(string));
  }

  @Override public PersonalizationMessaging get() {
    return provideReader(module, stringProvider.get());
  }
}
