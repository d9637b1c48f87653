/*
 * Declares search, blog-by-id and blog-entry-by-shortcode calls, each returning a raw Single.
 */
package app.api;

import io.reactivex.Single;

public interface ContentApi {
    Single fetchSearch();

    Single blog(String id);

    Single blogEntry(String shortcode);
}
