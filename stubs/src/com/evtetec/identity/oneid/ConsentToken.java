// Stand-in for the maker's OneID identity SDK (com.evtetec.identity), which no registry serves: the consent token, only the members the app calls.
package com.evtetec.identity.oneid;

/**
 * A signed-in account's consent token: the id its consent is recorded under, where that id comes
 * from, and the account's consent model.
 */
public final class ConsentToken {
    private final String consentId;
    private final String consentSource;
    private final String consentModel;

    public ConsentToken(String consentId, String consentSource, String consentModel) {
        this.consentId = consentId;
        this.consentSource = consentSource;
        this.consentModel = consentModel;
    }

    /** The consent id. */
    public String a() {
        return consentId;
    }

    /** Where the consent id comes from. */
    public String b() {
        return consentSource;
    }

    /** The consent model. */
    public String c() {
        return consentModel;
    }
}
