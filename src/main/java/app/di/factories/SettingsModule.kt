/*
 * Dagger providers for the settings page's MVI pieces: an empty default view state, a page id read
 * from fragment arguments, a LoadPage intent for that id, an alert modal, a card-event subject and
 * the SettingsInteractor effect handler. The interactor gets an error callback that shows a
 * snackbar on the activity. It also gets a function that turns page ids into intents.
 */
package app.di.factories

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.di4.InitialIntents
import app.di4.MviModule
import app.mvi.AndroidMviCycleFacade
import app.mvi.EffectHandler
import app.resources.R.string as StringRes
import app.settings2.SettingsPageFragmentViewState
import courier.Courier
import dagger.Provides
import deeplink.DeepLinkFactory
import helpers.SnackBarHelper
import interactor.SettingsInteractor
import io.reactivex.subjects.PublishSubject
import alert.MaterialAlertModal
import navigation.ExternalWebViewNavigator
import navigation.HomeStyleProvider
import navigation.IdentityNavigator
import app.settingsintent.SettingsIntent
import share.ShareHelper

/**
 * Create the settings state dependencies shared by the store, interactor, view, etc.
 */
internal class SettingsModule : MviModule(), InitialIntents {
    companion object {
        private fun showErrorSnack(
            snackBarHelper: SnackBarHelper,
            activity: AppCompatActivity,
        ) {
            // android.R.id.content is the activity's root content view, which anchors the
            // snackbar.
            snackBarHelper.showSnackBar(
                activity.findViewById(android.R.id.content),
                StringRes.account_section_error,
            )
        }
    }

    @Provides fun defaultViewState(): SettingsPageFragmentViewState =
        SettingsPageFragmentViewState(settingsData = emptyList())

    @Provides fun loadPageIntent(pageId: String): SettingsIntent =
        SettingsIntent.LoadPage(pageId)

    /**
     * Returns a lambda, so no snackbar appears at injection time. One is shown each time the
     * interactor invokes the callback, and the lambda holds the activity reference.
     */
    @Provides fun snackBarErrorCallback(
        activity: AppCompatActivity,
        snackBarHelper: SnackBarHelper,
    ): () -> Unit = { showErrorSnack(snackBarHelper, activity) }

    @Provides fun getPageId(arguments: Bundle): String {
        // Throws IllegalArgumentException when arguments lack "arg_settings_page_id", so a missing
        // id fails here rather than as an empty page load.
        return requireNotNull(arguments.getString("arg_settings_page_id")) {
            "Missing required argument: arg_settings_page_id"
        }
    }

    /**
     * Unscoped, so each injection point gets a separate subject. Consumers see the same events
     * only if they receive the same injected instance.
     */
    @Provides fun createSubject(): PublishSubject<Any> = PublishSubject.create()

    @Provides fun createAlertModal(activity: AppCompatActivity): MaterialAlertModal =
        MaterialAlertModal(activity.supportFragmentManager)

    @Provides fun createSettingsInteractor(
        externalWebViewNavigator: ExternalWebViewNavigator,
        mviCycleFacade: AndroidMviCycleFacade,
        loadPageMviIntentFactory: (String) -> SettingsIntent,
        identityNavigator: IdentityNavigator,
        softwareLicenseNavigator: HomeStyleProvider,
        deepLinkFactory: DeepLinkFactory,
        courier: Courier,
        shareHelper: ShareHelper,
        cardErrorCallback: () -> Unit,
    ): EffectHandler = SettingsInteractor(
        externalWebViewNavigator,
        mviCycleFacade,
        loadPageMviIntentFactory,
        identityNavigator,
        softwareLicenseNavigator,
        deepLinkFactory,
        courier,
        shareHelper,
        cardErrorCallback
    )
}
