/*
 * Supplies a fragment's toolbar behaviour. It builds a FragmentToolbar from the fragment and its
 * host activity and returns it as the ToolbarBase type.
 */
package app.di4

import androidx.appcompat.app.AppCompatActivity
import app.mvi.BindingToolbarFragment
import app.toolbar.FragmentToolbar
import app.toolbar.ToolbarBase

class FragmentHelperModule {

    fun provideFragmentHelper(
        fragment: BindingToolbarFragment<*>,
        activity: AppCompatActivity
    ): ToolbarBase {
        return FragmentToolbar(fragment, activity)
    }
}
