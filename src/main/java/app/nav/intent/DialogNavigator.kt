/*
 * Shows dialogs for dialog navigation actions, wrapping the activity as the dialog host and
 * passing the identity repository along.
 */
package app.nav.intent

import android.app.Activity
import dialog.Dialogs
import dialoghost.DialogHost
import identity.OneIdRepository
import navigation.DialogLauncher
import navigation.NavigationAction

class DialogNavigator(
    private val activity: Activity,
    private val identityRepository: OneIdRepository
) : DialogLauncher {
    fun launch(arguments: NavigationAction.Dialog) {
        Dialogs.show(arguments, DialogHost.ActivityHost(activity), identityRepository)
    }

    /**
     * The cast throws ClassCastException for any action that is not a Dialog.
     */
    override fun navigate(action: NavigationAction) {
        launch(action as NavigationAction.Dialog)
    }
}
