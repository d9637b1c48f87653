package app.di.factory;

import android.app.Application;

import na0.d;
import na0.f;

import app.playback4.PendingIntentProvider;

/**
 * Abstract, so only the static bindService can be used directly. It takes a MediaPlayerModule, not
 * a DmpPlayerModule.
 */
public abstract class ServiceBinder implements d<PendingIntentProvider> {
  public static PendingIntentProvider bindService(MediaPlayerModule dmpModule,
                                  Application application) {
    return f.e(dmpModule.createPlayerEventSink(application));
  }
}
