package app.di3

import androidx.fragment.app.Fragment
import app.di.FragmentFactorySubcomponent
import navigation.MenuArgs
import hometab.HomeTab
import hometab.TabIcon

object FragmentFactoryModule {
    @JvmStatic
    fun createFragmentItem(
        name: String, icon: Int, url: String, fragmentFactorySubcomponent: FragmentFactorySubcomponent
    ): HomeTab {
        // The lambda defers fragment creation to whenever HomeTab invokes it, not when the tab is
        // built; each call makes a new fragment.
        return HomeTab(name, TabIcon.Static(icon), { createFragment(fragmentFactorySubcomponent, url) })
    }

    @JvmStatic
    fun createFragment(
        fragmentFactory: FragmentFactorySubcomponent,
        url: String
    ): Fragment {
        // The home section is addressed by its URL; its title is always an empty string here.
        return fragmentFactory.network.create(MenuArgs.Section(url, ""))
    }
}
