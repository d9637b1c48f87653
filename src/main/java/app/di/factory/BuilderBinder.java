package app.di.factory;

import na0.d;
import na0.f;

import app.content.DefaultFeatureContext;

/**
 * bindBuilder needs only the MediaPlayerModule. No other input feeds the returned Builder.
 */
public abstract class BuilderBinder implements d<DefaultFeatureContext.Builder> {
  public static DefaultFeatureContext.Builder bindBuilder(MediaPlayerModule dmpModule) {
    return f.e(dmpModule.createFeatureContextBuilder());
  }
}
