/*
 * At startup, when there is no launch link and onboarding is complete, fetches the endpoint's
 * identifier and then the first page of its first section's feed on a background scheduler.
 * createSyncCompletable wraps the check, syncIfNeeded gates it, and the private helpers chain the
 * two requests.
 */
package app.bootstrap2

import android.content.SharedPreferences
import android.net.Uri
import app.di.AppComponent2
import app.di2.AppComponent
import app.zalratia.ArgumentsHolder
import app.feed.component.PrinoTiaRequestParameters
import app.feed.component.PageRequestParameters
import app.layout.ComponentEvent
import io.reactivex.Completable
import io.reactivex.Observable
import rxutils.withErrorHandling
import app.rx.AppSchedulers

/**
 * onErrorComplete swallows errors thrown while starting the sync, and the request chain runs
 * detached, so completion does not wait for the network.
 */
fun createSyncCompletable(
	uri: Uri?,
	serviceSubcomponent: AppComponent2,
	endpointConfigurationSubcomponent: AppComponent,
	sharedPreferences: SharedPreferences
) = Completable
	.fromAction { syncIfNeeded(uri, sharedPreferences, serviceSubcomponent, endpointConfigurationSubcomponent) }
	.onErrorComplete()

fun syncIfNeeded(
	uri: Uri?,
	preferences: SharedPreferences,
	serviceSubcomponent: AppComponent2,
	endpointConfigurationSubcomponent: AppComponent
) {
	// Any non-blank link skips the sync, while a null or blank one lets it proceed.
	if (!uri?.toString().isNullOrBlank()) {
		return
	}

	// Before onboarding is complete there is no sync.
	if (!preferences.isOnboardingIncomplete()) {
		syncSubscriptions(serviceSubcomponent, endpointConfigurationSubcomponent)
	}
}

/**
 * Loads the identifier for the endpoint id and fetches the feed of its first section
 */
private fun syncSubscriptions(
	serviceSubcomponent: AppComponent2,
	endpointConfigurationSubcomponent: AppComponent) {
	// withErrorHandling handles errors anywhere in the chain, and the subscription is
	// fire-and-forget.
	endpointConfigurationSubcomponent.endpointId()
		.fetch()
		.flatMap { id -> fetchById(serviceSubcomponent, id) }
		.flatMapObservable { event -> fetchItemsObservable(serviceSubcomponent, event) }
		.subscribeOn(AppSchedulers.background())
		.withErrorHandling<Any>()
		.subscribe()
}

private fun fetchById(
	serviceSubcomponent: AppComponent2,
	id: String
) = serviceSubcomponent.identifierRepository.fetch(ArgumentsHolder.ArticleIdArgument(id))

private fun fetchItemsObservable(
	serviceSubcomponent: AppComponent2,
	event: ComponentEvent
) =
	if (event.sections.isEmpty()) {
		Observable.empty()
	} else {
		// Requests only the initial page of sections[0], with no filters, sort or view options.
		serviceSubcomponent.settingsStore.loadInitial(
			PrinoTiaRequestParameters(
				dataSource = event.sections[0].dataSource,
				filters = emptyList(),
				sortOption = null,
				viewOptions = emptyList(),
				pageRequestParameters = PageRequestParameters.Initial()
			)
		)
	}
