/*
 * Adds brandPair to the builder only when it is non-null, and returns the same builder for
 * chaining.
 */
package app.di2

import network.query.StandardQueryParameters
import network.retrofit.RetrofitClient

internal fun RetrofitClient.ApiClientBuilder.addStandardQueryParameters(standardQueryParameters: StandardQueryParameters): RetrofitClient.ApiClientBuilder {
  standardQueryParameters.brandPair?.let { addQueryParameter(it) }
  return this
}
