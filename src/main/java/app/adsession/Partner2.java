/*
 * Immutable pair of a partner name and version.
 */
package app.adsession;

import app.validation.Validator;

public class Partner2 {
    public final String name;
    public final String version;

    public Partner2(String name, String version) {
        this.name = name;
        this.version = version;
    }

    /**
     * The factory requires both strings to be non-empty before it builds the pair; the public
     * constructor skips these checks and takes any value.
     */
    public static Partner2 create(String name, String version) {
        Validator.checkNotEmpty(name, "Name is null or empty");
        Validator.checkNotEmpty(version, "Version is null or empty");
        return new Partner2(name, version);
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
