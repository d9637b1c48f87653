/*
 * Maps a deep link with host "topic" in any case and a non-empty path to a Topic navigation action
 * holding the first path segment as the id; anything else yields null.
 */
package app.deeplink3

import android.net.Uri
import navigation.NavigationAction
import navigation.TopicNavigator
import jm.DeepLinkMatcher

/**
 * Deep links for a topic.
 */
class TopicDeepLinkMatcher(
    navigator: TopicNavigator
) : DeepLinkMatcher<TopicNavigator>(navigator) {

    override fun match(deepLink: Uri): NavigationAction.Topic? {
        return when {
            // The ?. with == true turns a null host into no match, and isNullOrEmpty guards the
            // [0] below; topic/7/more yields id 7.
            deepLink.host?.equals("topic", ignoreCase = true) == true && !deepLink.pathSegments.isNullOrEmpty() -> {
                // The deeplink is structured thus:
                // <scheme>://topic/{topic-id}
                NavigationAction.Topic(deepLink.pathSegments[0])
            }
            else -> null
        }
    }
}
