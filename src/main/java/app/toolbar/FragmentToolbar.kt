/*
 * A toolbar helper tied to a fragment, adding nothing to ToolbarBase.
 */
package app.toolbar

import androidx.appcompat.app.AppCompatActivity
import app.mvi.BindingToolbarFragment

class FragmentToolbar(val fragment: BindingToolbarFragment<*>, activity: AppCompatActivity) : ToolbarBase(activity) {

}
