/*
 * Maps a StringHelper to PersonalizationMessaging through ComponentModule.provideStringFormatter.
 * The class is abstract, so only the static provideManager is used, and a null result throws.
 */
package app.di8;

import helpers.StringHelper;

import messaging.PersonalizationMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ManagerFactory implements Factory<PersonalizationMessaging> {
  public static PersonalizationMessaging provideManager(ComponentModule instance,
      StringHelper componentStringFormatter) {
    return Preconditions.checkNotNull(instance.provideStringFormatter( componentStringFormatter));
  }
}
