/*
 * A FragmentHolder whose fragment is typed as a BindingToolbarFragment.
 */
package app.di4

import app.mvi.BindingToolbarFragment

abstract class FragmentPresenterBase(fragment: BindingToolbarFragment<*>) :
    FragmentHolder(fragment) {

    /**
     * Returns its argument unchanged and never reads the held fragment.
     */
    fun requireFragment(fragment: BindingToolbarFragment<*>): BindingToolbarFragment<*> {
        return fragment
    }
}
