package followtype

import app.content.Content2.ContentReference
import app.content.Content2.ContentReference2
import model.Follow.FollowType

/**
 * Gives the follow type under which the content a reference points at is followed.
 */
fun interface ComponentDataToFollowTypeAdapter {
    operator fun invoke(input: ContentReference): FollowType

    /** The same type for a component's reference as for the content reference it names. */
    operator fun invoke(reference: ContentReference2): FollowType =
        invoke(ContentReference(reference.type, reference.id))
}
