package app.resources

import android.os.Bundle
import app.di4.ScreenModule
import app.mvi.MviFragment

/**
 * One page of the settings screen, the page [ARG_PAGE_ID] names, shown by the settings host
 * (com.evtetec.settings.SettingsHostActivity). Its screen module is bound by the injector that runs
 * in onAttach (app.di.factories.SettingsComponentFactory).
 */
class SettingsFragment : MviFragment<ScreenModule>() {

    companion object {
        /** Read by app.di.factories.SettingsModule.getPageId. */
        const val ARG_PAGE_ID = "arg_settings_page_id"

        fun newInstance(pageId: String): SettingsFragment =
            SettingsFragment().apply { arguments = Bundle().apply { putString(ARG_PAGE_ID, pageId) } }
    }
}
