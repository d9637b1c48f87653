package app.viewmodel

import androidx.lifecycle.ViewModelProvider

/**
 * Makes the application's view models.
 */
interface ViewModelFactory : ViewModelProvider.Factory
