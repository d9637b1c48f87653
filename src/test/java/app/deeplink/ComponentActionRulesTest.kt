/*
 * Builds a ComponentAction from a parsed address and an empty block, resolves it with
 * DeepLinkResolver and compares the resulting PrinoTiaAction, or null where nothing is built. The
 * host picks the kind of action, and the path segments or query parameters fill it in.
 * ContentTypeMapper is checked on the reference carried by a resolved follow action and on a
 * reference of the base kind.
 */
package app.deeplink

import android.net.Uri
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.content.Content2.ContentReference
import app.content.ContentKind
import app.feed2.PrinoTiaAction
import model.Follow.FollowType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What a card's action turns into (DeepLinkResolver, the feed's action settings): each host builds
 * its action from the address, and an address that lacks what the action needs builds none; a
 * followed reference's kind gives its follow type (ContentTypeMapper).
 */
@RunWith(RobolectricTestRunner::class)
class ComponentActionRulesTest {

    /**
     * The component data is the same in every test, so only the address decides the result.
     */
    private val data = ComponentData.Standard(ContentBlock.Block.Empty("1"))

    private fun resolve(address: String) = DeepLinkResolver().resolve(ComponentAction(Uri.parse(address), data))

    @Test
    fun variablesTakeTheFirstTwoPathSegments() {
        // The first two path segments become the variable's name, prefixed with $, and its value;
        // a third segment is ignored. The segmented-control host builds the same kind of action.
        // With only one segment nothing is built.
        assertEquals(PrinoTiaAction.Variable(mapOf("\$mode" to "grid")), resolve("newsapp://variable/mode/grid/extra"))
        assertEquals(PrinoTiaAction.Variable(mapOf("\$tab" to "2")), resolve("newsapp://segmented-control/tab/2"))
        assertNull(resolve("newsapp://variable/mode"))
    }

    @Test
    fun followNeedsAnIdAndAKnownKindWhichNamesWhatIsFollowed() {
        // The id is the second path segment and the kind is the third; the first segment, x or
        // race here, does not change the result.
        assertEquals(PrinoTiaAction.Follow(ContentReference(ContentKind.Topic::class.java, "42")), resolve("newsapp://follow/x/42/topic"))
        val race = (resolve("newsapp://follow/race/9/election") as PrinoTiaAction.Follow).reference
        // An election reference maps to ELECTION, while a reference of the base ContentKind class
        // maps to UNKNOWN.
        assertEquals(FollowType.ELECTION, ContentTypeMapperBase.ContentTypeMapper(race))
        assertEquals(FollowType.UNKNOWN, ContentTypeMapperBase.ContentTypeMapper(ContentReference(ContentKind::class.java, "9")))
        assertEquals(PrinoTiaAction.Unfollow(ContentReference(ContentKind.Location::class.java, "7")), resolve("newsapp://unfollow/x/7/location"))
        // A kind the resolver does not know, or an address missing the id and kind, builds no
        // action.
        assertNull(resolve("newsapp://follow/x/42/person"))
        assertNull(resolve("newsapp://follow/topic"))
    }

    @Test
    fun anInformationDialogNeedsAMessageAndClosesByDefault() {
        // The message arrives URL-encoded with HTML tags and a double space. It comes out decoded,
        // with the tags removed and the spaces collapsed to one. The button text defaults to
        // Close, and the title and action stay null.
        val dialog = (resolve("newsapp://informationDialog?message=%3Cb%3EBreaking%3C%2Fb%3E%20%20news") as PrinoTiaAction.InformationDialog).dialogModel
        assertEquals("Breaking news", dialog.message)
        assertEquals("Close", dialog.positiveButtonText)
        assertNull(dialog.title)
        assertNull(dialog.action)
        // A message that is empty once its tags are removed builds no dialog, even when a title is
        // given.
        assertNull(resolve("newsapp://informationDialog?title=Alert&message=%3Cp%3E%3C%2Fp%3E"))
    }

    @Test
    fun anUnknownHostIsNoAction() {
        assertNull(resolve("newsapp://nothing/a/b"))
    }
}
