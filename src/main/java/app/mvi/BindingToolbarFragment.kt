package app.mvi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.di4.ScreenModule
import app.events4.NavigateUp
import app.resources.R
import app.ui.applyWindowInsets
import app.ui.withActivity

/**
 * An abstraction that binds a view in a [Fragment] to the MVI cycle and
 * sets up its toolbar.
 * Use this with ViewBinding.
 *
 *
 * @param menuResId an optional menu for the toolbar, otherwise 0
 */
abstract class BindingToolbarFragment<D : ScreenModule>(@MenuRes open val menuResId: Int) : MviFragment<D>(),
    MenuProvider {

    /**
     * Cleared in onDestroyView so the binding does not outlive the fragment's view.
     */
    var binding: ViewBinding? = null

    /**
     * Set once the binding is attached, so repeated onCreateMenu calls do not attach it a second
     * time.
     */
    var bound: Boolean = false

    /**
     * The toolbar resource ID.
     */
    @get:IdRes
    abstract val toolbarId: Int


    /**
     * A function that creates the view binding when the screen is created,
     * [BindingToolbarFragment] itself will manage disposing the binding
     * when the fragment gets destroyed.
     * @see onBindingDestroyed
     */
    abstract val bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding

    /**
     * Callback for cleaning up resources after bindings have been destroyed.
     */
    open fun onBindingDestroyed() = Unit

    /**
     * Setup a toolbar, if the fragment is attached to a host
     * that inherits from [AppCompatActivity].
     */
    fun setupToolbar() {
        val activity = activity
        if (activity is AppCompatActivity) {
            val toolbar = view?.findViewById<Toolbar>(toolbarId)
            toolbar?.setNavigationContentDescription(getString(R.string.navigate_up_label))
            toolbar?.applyWindowInsets()

            activity.setSupportActionBar(toolbar)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the activity's action bar points at this fragment's toolbar
        // again after returning.
        setupToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (hasMenu()) {
            // Tied to the view lifecycle at RESUMED, so the menu is added on resume and removed on
            // pause or view destruction.
            withActivity {
                (it as MenuHost).addMenuProvider(
                    this,
                    viewLifecycleOwner,
                    Lifecycle.State.RESUMED,
                )
            }
        }
    }

    override fun onCreateViewInternal(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = bindingFactory(inflater, container, false)
        this.binding = binding
        // If a menu is required, the binding is attached in onCreateMenu instead.
        if (!hasMenu() && !bound) {
            bindLifecycle(binding)
        }
        return binding.root
    }

    fun bindLifecycle(viewBinding: ViewBinding) {
        // Uses the view lifecycle, so this must only run once the fragment's view exists.
        mviCycleFacade.attachBinding(viewBinding, viewLifecycleOwner.lifecycle)
        bound = true
    }

    fun hasMenu(): Boolean {
        // A menuResId of 0 means the toolbar has no menu.
        return menuResId != 0
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        if (hasMenu()) {
            menuInflater.inflate(menuResId, menu)
        }
        // onCreateMenu can run when there is no view, so the binding is attached only while a view
        // exists and it has not been attached yet.
        if (view != null && !bound) {
            bindLifecycle(requireNotNull(this.binding))
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // android.R.id.home is the action bar's up button; it is consumed here and posted as
        // NavigateUp.
        if (menuItem.itemId == android.R.id.home) {
            postSystemEvent(NavigateUp)
            return true
        }
        return false
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Cleared before the callback, so onBindingDestroyed already sees a null binding.
        binding = null
        bound = false
        onBindingDestroyed()
    }
}
