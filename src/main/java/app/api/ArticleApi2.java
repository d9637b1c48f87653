/*
 * Declares one article fetch by shortcode that returns a raw Single.
 */
package app.api;

import io.reactivex.Single;

public interface ArticleApi2 {
    Single fetchArticle(String shortcode);
}
