/*
 * Builds the component configuration context map from the follow keys of toFollowingMap plus
 * dark-mode and horizontal trait class entries read from the Context. The work subscribes on the
 * io scheduler.
 */
package app.following.tags

import android.content.Context
import app.feed.component.ComponentConfigurationContextRepository
import follow.FollowRepository
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import resources.R.string as StringRes
import uk.DarkModeChecker

/**
 * Entrypoint to surface the followed entities for the componentConfigurationContextSource
 */
internal class FollowingTagsSource(
  private val followRepository: FollowRepository,
  private val context: Context
  ) : ComponentConfigurationContextRepository {

  override fun followingTags(): Single<Map<*, *>> {
    return followRepository.getFollows()
      .onErrorReturnItem(setOf())
      .map { following -> toFollowingMap(following) }
      .map<Map<*, *>> {
        it.plus(listOf(
          "\$environment_darkMode".to(DarkModeChecker.isEnableDarkMode(context)),
          "\$environment_horizontalTraitClass".to(context.resources.getString(StringRes.environment_horizontal_trait))
        ))
      }
      .subscribeOn(Schedulers.io())
  }
}
