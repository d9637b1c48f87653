/*
 * Renders a tag button for following or unfollowing an election race. One Boolean, read from the
 * component's interest feature, picks the label, the icon, the selected or unselected toggle
 * content and the semantics. Whether notifications are enabled is checked at click time: if they
 * are, a toggle action goes to actionHandler; if not, an action to the settings prompt URI is sent
 * instead, carrying localized strings as query parameters.
 */
package app.velmedex.components

import helpers.NotificationHelper
import helpers.StringHelper
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import bi.ToggleButtonContent
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.featureValue
import app.cards2.notificationSettingsPromptUri
import gv.Feature
import gv.InterestData
import gv.InterestFeature
import app.ui.modules.AppTheme
import app.ui.common.UriProvider
import app.resource.DrawableResources
import app.resource.RString
import rh.AppButton
import rh.ButtonContent
import rh.ButtonText
import rh.IconPosition
import tu.Dimensions
import javax.inject.Provider
import uk.appendQueryParameters

@Composable
fun ElectionInterestTagButton(
    stringHelper: Provider<StringHelper>,
    actionHandler: (ComponentAction) -> Unit,
    componentData: ComponentData,
    minAndMaxWidth: Dimensions,
    notificationHelper: Provider<NotificationHelper>,
    uriFactory: UriProvider
) {
    // Read once per composition, so the text, icon, toggle content and selected semantics all
    // agree with each other.
    val isFollowingElection = componentData.hasElectionInterest()
    val (text, icon) = if (isFollowingElection) {
        stringHelper.get().getString(RString.following_race) to ImageVector.vectorResource(DrawableResources.icon_check_rounded)
    } else {
        stringHelper.get().getString(RString.follow_race) to ImageVector.vectorResource(DrawableResources.icon_add_rounded)
    }

    val buttonData = createTagButtonData(
        isFollowingElection = isFollowingElection,
        text = text,
        icon = icon,
        textStyle = AppTheme.styles.tagButton.typography.label
    )

    // widthIn clamps the measured width to the given range, so a long label cannot push past the
    // maximum and a short one still gets the minimum width.
    val buttonModifier = Modifier
        .widthIn(min = minAndMaxWidth.min, max = minAndMaxWidth.max)
        .height(AppTheme.styles.tagButton.height)
        .semantics {
            selected = isFollowingElection
            // Built from the same follow flag and the same on-screen label text, so the spoken
            // state matches what is drawn.
            stateDescription = interestStateDescription(stringHelper.get(), isFollowingElection, text)
        }
        .testTag("ELECTION_INTEREST_TAG")

    AppButton(
        modifier = buttonModifier,
        padding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
        buttonData = buttonData,
        containerColor = AppTheme.colors.tagButton,
        shape = AppTheme.styles.tagButton.shape
    ) {
        // Without enabled notifications, prompt for the notification settings instead of toggling
        if (notificationHelper.get().notificationsEnabled()) {
            // Passes the follow state captured at composition, so the action is built against the
            // state the user saw when tapping.
            actionHandler(toggleInterestAction(componentData, isFollowingElection))
        } else {
            actionHandler(componentData.createNotificationSettingsAction(stringHelper.get(), uriFactory))
        }
    }
}

/**
 * Places the icon after the text, then picks Selected or Unselected so the toggle styling matches
 * the follow state.
 */
private fun createTagButtonData(
    isFollowingElection: Boolean,
    text: String,
    icon: ImageVector,
    textStyle: TextStyle
): ToggleButtonContent {
    val buttonText = ButtonText(text, textStyle)
    val content = ButtonContent.IconAndText(icon, buttonText, IconPosition.END)
    if (isFollowingElection) {
        return ToggleButtonContent.Selected(content)
    }
    return ToggleButtonContent.Unselected(content)
}

fun ComponentData.hasElectionInterest(): Boolean {
    if (features.containsKey(InterestFeature)) {
        // When the key is present, requireNotNull throws if its value is null; when the key is
        // missing, the result is false.
        return isFollowingInterest(requireNotNull(featureValue(InterestFeature)))
    }
    return false
}

/**
 * Any value that is not an Interest counts as not followed; for an Interest, its data is read as
 * InterestData.
 */
private fun isFollowingInterest(value: Feature.Value): Boolean {
    if (value is Feature.Value.Interest) {
        return (value.data as InterestData).isFollowed
    }
    return false
}

// Builds an action that opens the notification settings prompt
fun ComponentData.createNotificationSettingsAction(stringHelper: StringHelper, uriFactory: UriProvider): ComponentAction {
    // The app name fills the format strings for the message and the title; the button and dismiss
    // texts take no arguments.
    val appName = stringHelper.getString(RString.app_name)
    val message = stringHelper.getString(RString.notifications_settings_message, appName)
    val title = stringHelper.getString(RString.notifications_settings_title, appName)
    val buttonText = stringHelper.getString(RString.notifications_settings_confirmation_button)
    val dismissText = stringHelper.getString(RString.notifications_settings_dismiss_button)
    // Each string goes into its own query parameter on the prompt URI, with actionUri set to the
    // provider's URI as a string; the result is passed to navigationAction together with this
    // component.
    return navigationAction(
        this,
        appendQueryParameters(
            notificationSettingsPromptUri(),
            mapOf(
                "message" to message,
                "title" to title,
                "buttonText" to buttonText,
                "dismissText" to dismissText,
                "actionUri" to uriFactory.uri.toString()
            )
        )
    )
}
