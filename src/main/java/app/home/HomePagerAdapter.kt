/*
 * Supplies one fragment per home tab to a view pager and records which fragment tag sits at each
 * position, so a shown fragment can be mapped back to its tab. Assigning tabs refreshes the pager.
 * instantiateItem records the tags, and saveState and restoreState carry that tag map in a bundle
 * across recreation.
 */
package app.home

import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import hometab.HomeTab
import mviextensions.asTypeOrNull
import kotlin.properties.Delegates

class HomePagerAdapter(
    private val fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Maps each position to a fragment tag. It only grows or is overwritten, so entries for
     * positions beyond a shorter tab list can remain.
     */
    private val fragmentTags = mutableMapOf<Int, String>()
    var tabs: List<HomeTab> by Delegates.observable(emptyList()) { _, _, _ ->
        @Suppress("DEPRECATION")
        notifyDataSetChanged()
    }

    /**
     * Searches the recorded tags one by one. It returns null if the fragment's tag was never
     * recorded or its position is outside the current tabs.
     */
    fun findTabByFragment(fragment: Fragment): HomeTab? {
        return fragmentTags.entries.find { it.value == fragment.tag }
            ?.let { tabs.getOrNull(it.key) }
    }

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getItem(position: Int): Fragment {
        return tabs[position].createFragment()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val any = super.instantiateItem(container, position)
        val fragmentTag = (any as Fragment).tag
        // FragmentPagerAdapter attaches its fragments with a tag, so a null tag fails here with
        // IllegalArgumentException.
        requireNotNull(fragmentTag)
        fragmentTags[position] = fragmentTag
        return any
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        super.restoreState(state, loader)
        val bundle = state?.asTypeOrNull(Bundle::class)
        // If the bundle or the key is missing, the map is left as it was.
        val fragmentTags = bundle?.getSerializable("homePagerAdapterFragmentTags") as? HashMap<Int, String>
        fragmentTags?.let { put -> this.fragmentTags.putAll(put) }
    }

    override fun saveState(): Parcelable? {
        return bundleOf(
            "homePagerAdapterFragmentTags" to HashMap(fragmentTags)
        )
    }
}
