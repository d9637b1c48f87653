// Stand-in for the maker's OneID identity SDK (com.evtetec.identity), which no registry serves: the profile part, only the members the app calls.
package com.evtetec.identity.oneid;

/**
 * The user's OneID profile: the SWID (the account's id, or the anonymous one before sign-in),
 * the e-mail and display name of a signed-in account, and whether the user is signed in.
 */
public final class OneIdProfile {
    private final String swid;
    private final String email;
    private final String displayName;
    private final boolean loggedIn;

    public OneIdProfile(String swid, String email, String displayName, boolean loggedIn) {
        this.swid = swid;
        this.email = email;
        this.displayName = displayName;
        this.loggedIn = loggedIn;
    }

    /** An anonymous profile: only the SWID. */
    public static OneIdProfile anonymous(String swid) {
        return new OneIdProfile(swid, null, null, false);
    }

    public String getId() {
        return swid;
    }

    public String userId() {
        return swid;
    }

    /** The SWID. */
    public String f() {
        return swid;
    }

    /** The user's SWID (the account id, or the anonymous id while signed out). */
    public String getSwid() {
        return swid;
    }

    /** The identity the user signed in with (the e-mail); null while signed out. */
    public String getIdentity() {
        return loggedIn ? email : null;
    }

    public String getEmail() {
        return email;
    }

    public String displayName() {
        return displayName;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /** Whether the user is signed in. */
    public boolean d() {
        return loggedIn;
    }
}
