/*
 * Declares one no-argument topic-layout fetch that returns a raw Single.
 */
package app.api;

import io.reactivex.Single;

public interface TopicLayoutApi {
    Single fetchTopicLayout();
}
