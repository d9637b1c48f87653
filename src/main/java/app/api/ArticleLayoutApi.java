/*
 * Declares one article-layout lookup by shortcode that emits a String.
 */
package app.api;

import io.reactivex.Single;

public interface ArticleLayoutApi {
    Single<String> article(String shortcode);
}
