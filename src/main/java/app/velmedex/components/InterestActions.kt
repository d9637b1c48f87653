package app.velmedex.components

import android.net.Uri
import app.cards2.ComponentAction
import app.cards2.ComponentActionUris
import app.cards2.ComponentData
import app.resources.R
import helpers.StringHelper

/** What a screen reader says of an interest button: its [text], followed or not. */
fun interestStateDescription(stringHelper: StringHelper, isFollowing: Boolean, text: String): String =
    stringHelper.getString(
        if (isFollowing) R.string.accessibility_interest_following_label else R.string.accessibility_interest_not_following_label,
        text,
    )

/** The action that follows the component's interest, or unfollows it when [isFollowing]. */
fun toggleInterestAction(componentData: ComponentData, isFollowing: Boolean): ComponentAction =
    ComponentAction(if (isFollowing) ComponentActionUris.UNFOLLOW else ComponentActionUris.FOLLOW, componentData)

/** The action that opens [uri] from the component. */
fun navigationAction(componentData: ComponentData, uri: Uri): ComponentAction = ComponentAction(uri, componentData)
