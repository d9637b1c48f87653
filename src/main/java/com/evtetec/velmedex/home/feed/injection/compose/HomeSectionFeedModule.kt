package com.evtetec.velmedex.home.feed.injection.compose

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import app.feed.PrinoTiaRepository
import courier.Courier
import prinotia.PrinoTiaArguments
import prinotia.PrinoTiaDependencies
import prinotia.PrinoTiaViewDependencies

/**
 * The component feed of one section of the home tab's layout (DaggerPrinoTiaSubcomponent): the
 * section's content loads through the service subcomponent's PrinoTiaRepository, its view models
 * live in the section's store and it follows the section's lifecycle; its events go to the home
 * activity's courier. What is not given here keeps the feed's defaults.
 */
class HomeSectionFeedModule {

    fun providePrinoTiaDependencies(
        activity: AppCompatActivity,
        arguments: PrinoTiaArguments,
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycle: Lifecycle,
        prinoTiaRepository: PrinoTiaRepository,
        courier: Courier,
    ): PrinoTiaDependencies = PrinoTiaDependencies(
        application = activity.application,
        activity = activity,
        viewModelStoreOwner = viewModelStoreOwner,
        prinoTiaArguments = arguments,
        prinoTiaRepository = prinoTiaRepository,
        courier = courier,
        viewDependencies = PrinoTiaViewDependencies(
            prismContentConfiguration = arguments.prismContentConfiguration,
            viewModelStoreOwner = viewModelStoreOwner,
            lifecycle = lifecycle,
            fragmentManager = activity.supportFragmentManager,
        ),
    )
}
