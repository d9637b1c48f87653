/*
 * Provides the static bindService, which returns the PendingIntentProvider that
 * MediaPlayerModule.createPlayerEventSink makes from an Application, and throws
 * NullPointerException if it is null.
 */
package app.di.factory;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.playback4.PendingIntentProvider;

public abstract class ServiceBinder implements Factory<PendingIntentProvider> {
  public static PendingIntentProvider bindService(MediaPlayerModule dmpModule,
                                  Application application) {
    return Preconditions.checkNotNullFromProvides(dmpModule.createPlayerEventSink(application));
  }
}
