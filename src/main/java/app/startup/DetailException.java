/*
 * Abstract checked exception whose message constructor sets the message, then rejects a null or
 * empty one through Preconditions.checkNotEmpty.
 */
package app.startup;

import com.google.android.gms.common.internal.Preconditions;

public abstract class DetailException
        extends Exception {
    public DetailException() {}

    public DetailException(String str) {
        super(str);
        Preconditions.checkNotEmpty(str, "Detail message must not be empty");
    }
}
