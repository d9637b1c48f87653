/*
 * Supplies a ScrollListener from createScrollListener on PlaybackModule with no other inputs;
 * SubjectStateFactory takes that type through its schedulerProvider.
 */
package app.article.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import scroll.ScrollListener;

public final class OptionalViewFactory implements Factory<ScrollListener> {
  public final PlaybackModule component;

  public OptionalViewFactory(PlaybackModule component) {
    this.component = component;
  }

  public static OptionalViewFactory create(PlaybackModule component) {
    return new OptionalViewFactory(component);
  }

  public static ScrollListener provideOptionalView(PlaybackModule component) {
    // A null listener from the module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNull(component.createScrollListener());
  }

  @Override
  public ScrollListener get() {
    return provideOptionalView(component);
  }
}
