/*
 * Builds a Follow from an id and type and hands it to addFollow or removeFollow.
 */
package follow

import io.reactivex.Completable
import model.Follow

fun FollowRepository.follow(id: String, type: Follow.FollowType): Completable = addFollow(Follow(id, type))

fun FollowRepository.unfollow(id: String, type: Follow.FollowType): Completable = removeFollow(Follow(id, type))
