package app.feed;

import app.di3.HomeSubcomponent;

import java.util.Set;

import na0.d;
import na0.f;

/**
 * Yields the Set that providePersonalizationEvents returns for a HomeSubcomponent. There are no provider
 * fields.
 */
@SuppressWarnings("unchecked")
public abstract class SetFactory implements d {

    public static Set provideSet(FeedModule feedModule, HomeSubcomponent session) {
        return (Set) f.e(feedModule.providePersonalizationEvents(session));
    }
}
