/*
 * Tests FollowAdapter against an in-memory follow repository backed by a set, with an event source
 * that never emits, so a follow status can only come from getFollows. The resolver lambda maps a
 * reference of class Topic to TOPIC and any other class to LOCATION. The same id under another
 * class is therefore a different follow.
 */
package app.prinotia

import app.cards2.ComponentData
import app.cards2.ContentBlock.Card2.CardGroupPlaceholder.CardGroupError
import app.content.Content2.ContentReference2
import follow.FollowEventSource
import follow.FollowRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import model.Follow
import model.Follow.FollowType
import org.junit.Assert.assertEquals
import org.junit.Test

/** The feed's follow state: a card's content is followed under the type its reference names, and a card that names no content can't be followed. */
class FollowAdapterTest {

    /**
     * Empty marker classes, used only as the types named by content references.
     */
    private class Topic
    private class Place

    private val follows = mutableSetOf<Follow>()

    private val adapter = FollowAdapter(
        object : FollowRepository {
            // fromAction runs only on subscribe, so each change happens when the test calls
            // test().
            override fun addFollow(follow: Follow) = Completable.fromAction { follows += follow }
            override fun removeFollow(follow: Follow) = Completable.fromAction { follows -= follow }
            // Emits a copy, so later changes to follows don't alter a value already emitted.
            override fun getFollows() = Single.fromCallable { follows.toSet() }
            override fun removeAllFollows() = Completable.fromAction { follows.clear() }
        },
        object : FollowEventSource {
            override fun observeFollows() = Observable.never<Set<Follow>>()
            override fun getFollowUpdates() = Observable.never<app.content.FollowUpdate>()
        },
    ) { reference -> if (reference.type == Topic::class.java) FollowType.TOPIC else FollowType.LOCATION }

    /**
     * A card whose link names content of the given type and id; its group placeholder uses the
     * same id.
     */
    private fun card(type: Class<*>, id: String) = ComponentData.ImageComponentData(CardGroupError(id), link = ContentReference2(type, id))

    @Test
    fun aFollowCountsOnlyUnderTheTypeOfTheContentFollowed() {
        adapter.followComponent(card(Topic::class.java, "climate")).test().assertComplete()
        assertEquals(setOf(Follow("climate", FollowType.TOPIC)), follows)
        adapter.getFollowStatus(card(Topic::class.java, "climate")).test().assertValue(true)
        // Place "climate" maps to Follow("climate", LOCATION), which is not in the set, so the
        // status is false.
        adapter.getFollowStatus(card(Place::class.java, "climate")).test().assertValue(false)
        adapter.unfollowComponent(card(Topic::class.java, "climate")).test().assertComplete()
        adapter.getFollowStatus(card(Topic::class.java, "climate")).test().assertValue(false)
    }

    @Test
    fun aCardWithoutContentFailsEachFollowRequest() {
        // A Standard card carries no content link.
        val noContent = ComponentData.Standard(CardGroupError("group-1"))
        adapter.followComponent(noContent).test().assertError(Throwable::class.java)
        adapter.unfollowComponent(noContent).test().assertError(Throwable::class.java)
        adapter.getFollowStatus(noContent).test().assertError(Throwable::class.java)
        // The failed requests add nothing.
        assertEquals(emptySet<Follow>(), follows)
    }
}
