/*
 * Kinds of ad creative; toString gives the lowercase label, such as "html", instead of the
 * constant name.
 */
package app.adsession;

public enum CreativeType {
    HTML("html"),
    NATIVE("native"),
    JAVASCRIPT("javascript");

    private final String typeString;

    CreativeType(String type) {
        this.typeString = type;
    }

    @Override
    public String toString() {
        return typeString;
    }
};
