/*
 * Offers the static bindBuilder, which returns MediaPlayerModule's DefaultFeatureContext.Builder
 * and throws NullPointerException if it is null; being abstract, the class adds no get().
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.content.DefaultFeatureContext;

public abstract class BuilderBinder implements Factory<DefaultFeatureContext.Builder> {
  public static DefaultFeatureContext.Builder bindBuilder(MediaPlayerModule dmpModule) {
    return Preconditions.checkNotNullFromProvides(dmpModule.createFeatureContextBuilder());
  }
}
