/*
 * Declares one card fetch by id that returns a raw Single.
 */
package app.api;

import io.reactivex.Single;

public interface CardApi {
    Single fetchCard(String id);
}
