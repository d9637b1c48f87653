/*
 * Picks the V2 or V3 card feed endpoint by combining a development settings flag with a parsed
 * feature toggle. Both dependencies come through Providers and are fetched again on each call.
 */
package app.api

import app.di2.AppSubcomponent
import endpoint.EndpointIdentifier
import app.config3.DevelopmentFeatures
import app.featuretoggles.FeatureToggleParser
import io.reactivex.Single
import javax.inject.Provider

class FeatureEndpointResolver(
	private val featureSettingsPreferenceRepository: Provider<DevelopmentFeatures>,
	private val featureConfigurationSubcomponent: Provider<AppSubcomponent>
) {
	fun observeCardFeedEndpoint(): Single<EndpointIdentifier> {
		return featureSettingsPreferenceRepository.get().getDesignUnificationHome()
			.map { homeScreenUnificationFromSettings ->
				when {
					// V2 is chosen only when the settings flag is false and the toggle is off, so
					// true with anything, or false with the toggle on, gives V3. Because &&
					// short-circuits, the toggle is read only when the flag is false.
					!homeScreenUnificationFromSettings &&
						!isDesignUnificationEnabled() -> ApiEndpoint.FETCH_CARD_FEED_V2
					else -> ApiEndpoint.FETCH_CARD_FEED_V3
				}
			}
	}

	/**
	 * Reads the home design unification toggle from the feature configuration; any failure counts as disabled.
	 */
	private fun isDesignUnificationEnabled(): Boolean {
		// The catch covers failures in getting the subcomponent, reading the toggle and parsing
		// it.
		return try {
			FeatureToggleParser.parse(
				featureConfigurationSubcomponent
					.get()
					.subcomponentBuilder()
					.getFeatureToggle("Toggle.DesignUnification.Home")
			)
				.let(FeatureToggleParser::isEnabled)
		} catch (exception: Exception) {
			false
		}
	}
}
