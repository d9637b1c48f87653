/*
 * Builds one activity-scoped ErrorReportingActivityHelper, qualified by ERROR_REPORTING, from the
 * activity helper, fragment manager and saved-state registry. It adapts the two-argument named
 * exception handler into the one-argument callback the helper takes.
 */
package app.di7

import androidx.fragment.app.FragmentManager
import androidx.savedstate.SavedStateRegistry
import dagger.Provides
import javax.inject.Named
import com.evtetec.settings.SettingsHostView as ErrorReportingActivityHelper
import com.evtetec.settings.SettingsHostView as menuItem
import activityhelper.ActivityHelper

class ErrorHandlerModule {
    @Provides
    @ActivityScope
    @Named(ERROR_REPORTING)
    fun provideActivityHelper(
        activityHelper: ActivityHelper,
        fragmentManager: FragmentManager,
        savedStateRegistry: SavedStateRegistry,
        @Named(
            EXCEPTION_HANDLER
        ) exceptionHandler: (String, Throwable) -> Unit
    ): ErrorReportingActivityHelper {
        // Both import aliases name SettingsHostView, so every throwable is reported tagged with
        // the name of the same class built here.
        return ErrorReportingActivityHelper(
            activityHelper,
            fragmentManager,
            savedStateRegistry
        ) { throwable ->
            exceptionHandler(menuItem::class.java.name, throwable)
        }
    }

}
