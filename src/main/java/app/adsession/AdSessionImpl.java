/*
 * Concrete ad session. The constructor gives it a random UUID, picks a native or JavaScript
 * publisher from the creative type, and registers the session with the shared TrackerRegistry.
 * start marks the session started, activates it in the registry, and hands the current volume and
 * partner state to the publisher. finish clears the view and items, finishes the registry entry,
 * then destroys and drops the publisher. registerAdView replaces the view holder and takes the
 * view away from other registered sessions.
 */
package app.adsession;

import android.view.View;

import app.ui.refs.ViewRef;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import app.tracking.PartnerHolder;
import app.tracking.TrackerRegistry;
import app.tracking.VolumeHolder;

import app.publisher.AdSessionPublisher;
import app.publisher.JavaScriptAdSessionPublisher;
import app.publisher.NativeAdSessionPublisher;

import app.validation.Validator;

@SuppressWarnings({"unchecked", "unused", "RedundantCast"})
public class AdSessionImpl extends AdSession2 {

    public final AdSessionConfiguration configuration;
    public final String sessionId;
    public final AdSessionContext context;
    // Never null after construction, because setAdView always wraps the view, even null, in a new
    // ViewRef; getAdView and finish therefore call it without a check.
    public ViewRef adView;
    // Set once by start and never reset; together with ended it decides isActive.
    public boolean started;
    public boolean ended;
    public AdSessionPublisher publisher;
    // Matches one or more ASCII letters, digits or spaces and nothing else, so an empty string
    // does not match.
    public static final Pattern NAME_PATTERN = Pattern.compile("^[a-zA-Z0-9 ]+$");
    public final List items;

    public AdSessionImpl(AdSessionConfiguration configuration, AdSessionContext context) {
        this.items = new ArrayList();
        this.started = false;
        this.ended = false;

        this.configuration = configuration;
        this.context = context;
        this.sessionId = UUID.randomUUID().toString();
        this.setAdView(null);

        // NATIVE, the only creative type other than HTML and JAVASCRIPT, gets the native publisher
        // built from native resources and extras; HTML and JAVASCRIPT get the publisher built from
        // web content.
        publisher = ((context.getCreativeType() != CreativeType.HTML) && (context.getCreativeType() != CreativeType.JAVASCRIPT)) ? new NativeAdSessionPublisher(context.getNativeResources(), context.getNativeExtras()) : new JavaScriptAdSessionPublisher(context.getWebContent());
        publisher.initialize();
        TrackerRegistry.getInstance().addSession(this);
        publisher.setConfiguration(configuration);
    }

    @Override
    public void registerAdView(View view) {
        // A finished session ignores new views; this check also keeps the later getPublisher call
        // away from the null that finish leaves in publisher.
        if (ended) {
            return;
        }
        Validator.checkNotNull(view, "AdView is null");
        // Identity comparison: registering the same view again neither notifies the publisher nor
        // touches other sessions.
        if (getAdView() == view) {
            return;
        }
        setAdView(view);
        getPublisher().onAdViewChanged();
        clearOtherSessions(view);
    }

    @Override
    public void start() {
        // Repeat calls return at once, so registry activation and publisher start run at most once
        // per session.
        if (started) {
            return;
        }
        started = true;
        TrackerRegistry.getInstance().activateSession(this);
        // Volume and partner state are handed over before publisher.start, so they are already set
        // when start runs.
        float volume = VolumeHolder.getInstance().getVolume();
        publisher.setVolume(volume);
        publisher.setState(PartnerHolder.getInstance().getState());
        publisher.start(this, context);
    }

    @Override
    public void finish() {
        if (ended) {
            return;
        }
        // clearItems must run before ended is set, because it returns early once ended is true and
        // would then leave the items in place.
        adView.clear();
        clearItems();
        ended = true;
        getPublisher().finish();
        // The publisher is finished before the registry drops the session and destroyed after it;
        // from then on getPublisher returns null.
        TrackerRegistry.getInstance().finishSession(this);
        getPublisher().destroy();
        publisher = null;
    }

    @Override
    public String getId() {
        return sessionId;
    }

    public void clearItems() {
        if (ended) {
            return;
        }
        items.clear();
    }

    public List getItems() {
        return items;
    }

    // Collects the non-null views held by each ViewRef in the given list; it returns at once while
    // isSupported is false.
    public void collectViews(List items) {
        if (!isSupported()) {
            return;
        }
        List views = new ArrayList();

        Iterator itemsIterator = items.iterator();
        while (itemsIterator.hasNext()) {
            ViewRef adSessionObstruction = (ViewRef) itemsIterator.next();
            View obstructingView = (View) adSessionObstruction.get();
            if (obstructingView != null) {
                views.add(obstructingView);
            }
        }
        // This path is never completed; it always throws.
        throw null;
    }

    public View getAdView() {
        return (View) adView.get();
    }

    public final void setAdView(View view) {
        adView = new ViewRef(view);
    }

    public boolean isSupported() {
        return false;
    }

    // True only between start and finish; a session finished without being started is never
    // active.
    public boolean isActive() {
        return started && !ended;
    }

    public AdSessionPublisher getPublisher() {
        return publisher;
    }

    // Visits every registry session, skips this one and any whose current view is a different
    // object, and clears the ViewRef of the rest, so this session alone keeps the view. A null or
    // empty collection exits early, and the cast expects each entry to be an AdSessionImpl.
    public final void clearOtherSessions(View view) {
        Collection existingSessions = TrackerRegistry.getInstance().getSessions();
        if ((existingSessions == null) || existingSessions.isEmpty()) {
            return;
        }
        for (AdSessionImpl adSession : (Collection<AdSessionImpl>) existingSessions) {
            if (adSession == this) continue;
            if (adSession.getAdView() != view) continue;
            adSession.adView.clear();
        }
    }
}
