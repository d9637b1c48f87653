/*
 * A static helper that takes the FeedNavigator from ProviderHolder.provideFeedNavigator and throws
 * a NullPointerException if it is null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.FeedNavigator;

public abstract class FeedNavigatorFactory implements Factory<FeedNavigator> {
  public static FeedNavigator provideFeedNavigator(ProviderHolder instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedNavigator());
  }
}
