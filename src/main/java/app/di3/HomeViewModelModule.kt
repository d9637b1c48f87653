package app.di3

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di.SessionComponent
import courier.Courier
import courier.CourierBundle
import pages.Pages

/**
 * Provides instances of [Courier] and [Pages.PageKey].
 */
internal class HomeViewModelModule {
    fun provideCourier(
        telemetrySubcomponent: SessionComponent, builder: Pages.PageKey
    ): Courier {
        // build() sits inside the lambda, so it runs whenever CourierBundle invokes it, not once at
        // provision time.
        return CourierBundle(telemetrySubcomponent.response)
        { builder.build() }
    }

    fun provideHomeViewModel(activity: AppCompatActivity): Pages.PageKey {
        // The ViewModel is scoped to the activity, so every caller with the same activity gets the
        // same instance.
        val viewModel = ViewModelProvider(activity).get(Pages.PageKey::class.java)
        return viewModel.withName("inline")
    }
}
