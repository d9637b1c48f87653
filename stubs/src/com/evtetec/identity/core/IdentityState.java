// Stand-in for the maker's OneID identity SDK (com.evtetec.identity), which no registry serves: the identity state, only the members the app calls.
package com.evtetec.identity.core;

import app.identity.IdentityEventType;
import com.evtetec.identity.oneid.OneIdProfile;

/**
 * One state of the identity service: the current profile and the event that led to it.
 */
public final class IdentityState {
    private final OneIdProfile profile;
    private final IdentityEventType eventType;

    public IdentityState(OneIdProfile profile, IdentityEventType eventType) {
        this.profile = profile;
        this.eventType = eventType;
    }

    public OneIdProfile getProfile() {
        return profile;
    }

    /** The profile. */
    public OneIdProfile c() {
        return profile;
    }

    public OneIdProfile profileOf() {
        return profile;
    }

    public IdentityEventType getEventType() {
        return eventType;
    }
}
