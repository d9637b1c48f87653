/*
 * Closed set of results passed from HomeIntentHandler to HomeStateReducer and
 * HomeSideEffectCreator, so the reducer's when must cover every case.
 */
package home2

import android.net.Uri

import app.di5.ItemUpdate

import app.home.HomePopupView

import app.mvi.MviResult

import hometab.HomeTab

sealed class HomeResult : MviResult {

    /**
     * tabIndex is already clamped to at least 0, and popupView is null when no popup should show.
     */
    data class Initialize(val tabs: List<HomeTab>, val tabIndex: Int, val popupView: HomePopupView?) : HomeResult()

    data class TabUpdate(val update: ItemUpdate) : HomeResult()

    data class Navigate(val uri: Uri) : HomeResult()

    data class DeepLink(val tabName: String) : HomeResult()

    data class Select(val tab: HomeTab) : HomeResult()

    data class Reselect(val tab: HomeTab) : HomeResult()

    data object Back : HomeResult()

    data object DismissPopupView : HomeResult()
}
