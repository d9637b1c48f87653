/*
 * A fragment that can install its layout toolbar as the activity's support action bar, with an up
 * arrow that finishes the activity. applyDependencies decides whether this happens and must be
 * called before onViewCreated, because setupToolbar reads the flag only there.
 */
package prinotia

import android.os.Bundle
import android.view.View
import app.feed2.PrinoTiaConfiguration
import lookup.ComponentLookup
import app.mvi.MviFragment
import app.resources.R as ResourcesR
import prinotia.toolbar.PrinoTiaToolbarViewModel

class PrinoTiaToolbarFragment : MviFragment<PrinoTiaToolbarViewModel>() {

    /**
     * This defaults to false, so if applyDependencies is never called, no toolbar is set up.
     */
    private var showToolbar: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

    fun configureActionBar(actionBar: androidx.appcompat.app.ActionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)
    }

    private fun finishActivity(activity: androidx.appcompat.app.AppCompatActivity, view: View) {
        activity.finish()
    }

    fun setupToolbar() {
        if (!showToolbar) {
            return
        }
        // Each lookup bails out silently. No activity, a non-AppCompat activity, no view or no
        // toolbar view all leave the screen without this action bar.
        val activityInstance = activity ?: return
        val appCompatActivity = ComponentLookup.castOrNull(
            activityInstance,
            androidx.appcompat.app.AppCompatActivity::class
        ) ?: return
        val root = view ?: return
        val toolbar = root.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
            ?: return
        toolbar.setNavigationContentDescription(getString(ResourcesR.string.navigate_up_label))
        appCompatActivity.setSupportActionBar(toolbar)
        // This runs after setSupportActionBar, so supportActionBar refers to this toolbar.
        appCompatActivity.supportActionBar?.let(::configureActionBar)
        // Up navigation finishes the whole activity rather than popping a back stack entry.
        toolbar.setNavigationOnClickListener { view ->
            finishActivity(appCompatActivity, view)
        }
    }

    fun applyDependencies(dependencies: PrinoTiaDependencies) {
        showToolbar = dependencies.prinoTiaConfiguration.appBarState ==
            PrinoTiaConfiguration.AppBarState.SHOW_TOOLBAR
    }
}
