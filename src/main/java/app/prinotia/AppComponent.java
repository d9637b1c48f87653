/*
 * Declares the accessors a component exposes. Each is a no-argument method returning one
 * personalization object, and a nested Builder's create() yields the component. Two accessors,
 * queryEngine and filterEngine, share the PlaybackPersonalizationRepository type. QueryFactory and
 * FilterFactory both produce that type, from different ServiceModule methods.
 */
package app.prinotia;

import downloadstate.DownloadStateResult;

import app.personalization.BookmarkPersonalizationRepository;

import app.personalization.DownloadPersonalizationRepository;

import app.personalization.FetchContentPredicate;

import app.personalization.FollowPersonalizationRepository;

import app.personalization.FollowingCountPersonalizationRepository;

import app.personalization.InterestBasedRecommendationsPersonalizationRepository;

import app.personalization.NavigationPersonalizationRepository;

import app.personalization.PersonalizationPolicy;

import app.personalization.PersonalizationSettings;

import app.personalization.PlaybackPersonalizationRepository;

import app.personalization.ProgressPersonalizationRepository;

public interface AppComponent {
    public PersonalizationSettings preferences();

    public PersonalizationPolicy options();

    public DownloadPersonalizationRepository profileStore();

    public BookmarkPersonalizationRepository accountService();

    public FollowPersonalizationRepository syncer();

    /**
     * ListenerFactory's static provide produces this nested DownloadStateResult type.
     */
    public DownloadStateResult.ComponentPersonalizationBuilder observerFactory();

    public FetchContentPredicate settings();

    public FollowingCountPersonalizationRepository cacheStore();

    public InterestBasedRecommendationsPersonalizationRepository tokenStore();

    public NavigationPersonalizationRepository context();

    public PlaybackPersonalizationRepository queryEngine();

    /**
     * Same return type as queryEngine, so only the accessor name tells the two apart.
     */
    public PlaybackPersonalizationRepository filterEngine();

    public ProgressPersonalizationRepository router();

    /**
     * create() takes no parameters and returns the assembled component.
     */
    public interface Builder {
        public AppComponent create();
    }
}
