/*
 * Exposes parts of one activity as separate values: its saved-state registry, its support fragment
 * manager, and the activity itself as a ViewModelStoreOwner.
 */
package app.di4

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry

class ActivityProvidesModule {

    fun provideSavedStateRegistry(activity: AppCompatActivity): SavedStateRegistry {
        return activity.savedStateRegistry
    }

    fun provideSupportFragmentManager(activity: FragmentActivity): FragmentManager {
        return activity.supportFragmentManager
    }

    /**
     * Returns the same activity instance, so any view models obtained through it live in the
     * activity's own store.
     */
    fun provideViewModelStoreOwner(activity: AppCompatActivity): ViewModelStoreOwner {
        return activity
    }
}
