/*
 * Turns followed entities into a map of template keys, and feeds a stream that signals whenever
 * that map changes.
 */
package app.following.tags

import app.feed2.FollowingStateStream
import follow.FollowEventSource
import model.Follow
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import reactive.timeoutWithDefault

fun toFollowingMap(following: Set<Follow>): Map<String, Boolean> {
  return following
    .asSequence()
    .filter {
      // Only these five follow types produce keys. For example, a TOPIC with id 42 yields
      // $following_interests_42 mapped to true.
      listOf(
        Follow.FollowType.INTEREST,
        Follow.FollowType.TOPIC,
        Follow.FollowType.LOCATION,
        Follow.FollowType.ELECTION,
        Follow.FollowType.LIVE_ACTIVITY
      ).contains(it.type)
    }
    .associate { "\$following_interests_${it.id}" to true }
}

/**
 * Emits an update whenever the followed tags change, skipping the initial value.
 */
fun followingStateStream(updateAwareFollowRepository: FollowEventSource): FollowingStateStream {
  return FollowingStateStream {
    // One retry is allowed; then a 10-second timeout or any error collapses to an empty set.
    // distinctUntilChanged drops maps equal to the previous one.
    updateAwareFollowRepository.observeFollows()
      .retry(1)
      .timeoutWithDefault(emptySet(), 10, TimeUnit.SECONDS)
      .onErrorReturnItem(emptySet())
      .skip(1)
      .map { following -> toFollowingMap(following) }
      .distinctUntilChanged()
      .map { FollowingStateStream.Update }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
  }
}
