package app.feed;

import app.di3.HomeSubcomponent;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields the Set that providePersonalizationEvents returns for a HomeSubcomponent. There are no provider
 * fields.
 */
@SuppressWarnings("unchecked")
public abstract class SetFactory implements Factory {

    public static Set provideSet(FeedModule feedModule, HomeSubcomponent session) {
        return (Set) Preconditions.checkNotNullFromProvides(feedModule.providePersonalizationEvents(session));
    }
}
