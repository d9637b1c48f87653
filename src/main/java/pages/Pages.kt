package pages

import androidx.lifecycle.ViewModel
import home2.HomeViewState

class Pages {

    /**
     * The home screen's page context, kept in the activity's view model store: the reducer renders
     * each home view state into it, and build() gives the context that goes with the screen's
     * events (the page name and the tab selected at that moment).
     */
    class PageKey : ViewModel() {

        private var name: String? = null

        private var tabName: String? = null

        fun withName(name: String): PageKey {
            this.name = name
            return this
        }

        fun render(viewState: HomeViewState) {
            tabName = viewState.selectedTab?.name
        }

        fun build(): Context = Context(name, tabName)

        data class Context(val name: String?, val tabName: String?)
    }
}
