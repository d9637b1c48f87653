/*
 * Groups a configuration-context repository with a following-state stream, which serves as the
 * refresh trigger, into one value object.
 */
package prinotia

import app.feed.component.ComponentConfigurationContextRepository
import app.feed2.FollowingStateStream

data class ComponentConfigurationContextDependencies(
    val repository: ComponentConfigurationContextRepository,
    val refreshContextTrigger: FollowingStateStream
)
