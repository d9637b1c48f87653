/*
 * Side effects the settings state machine emits, each carrying its action's payload.
 */
package app.settings2

import app.content2.ContentItem
import app.mvi.SideEffect

sealed class SettingsSideEffect : SideEffect {
    data class HandleAction(val cardData: ContentItem) : SettingsSideEffect()
    data class LoadPage(val pageId: String) : SettingsSideEffect()
}
