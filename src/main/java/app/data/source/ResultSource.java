/*
 * Declares a source that loads its result as one untyped RxJava Single.
 */
package app.data.source;

import io.reactivex.Single;

public interface ResultSource {
    Single load();
}
