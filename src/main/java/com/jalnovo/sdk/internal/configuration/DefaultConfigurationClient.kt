/*
 * Fetches a Configuration synchronously for a given Link. Each response goes through an ordered
 * list of handlers: a 404 becomes a NotFoundException, and otherwise the handler built by
 * responseHandler from the converter is tried. A response that no handler accepts is turned into a
 * service exception with a request summary attached. Dust logging of the fetch is chosen per call.
 */
package com.jalnovo.sdk.internal.configuration

import com.disneystreaming.core.networking.Link
import com.disneystreaming.core.networking.converters.Converter
import com.disneystreaming.core.networking.e_2
import com.disneystreaming.core.networking.handlers.DefaultResponseTransformer
import com.disneystreaming.core.networking.handlers.ResponseHandler
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.exceptionHandler
import com.jalnovo.sdk.internal.telemetry.dust.Dust
import com.jalnovo.sdk.service.NotFoundException
import com.jalnovo.sdk.service.ServiceError

import okhttp3.CacheControl
import okhttp3.Response

import unnamed.DustServerPlayloadException
import unnamed.executeServiceRequest
import unnamed.requestSummary

import javax.inject.Inject

internal class DefaultConfigurationClient @Inject constructor(private val converter: Converter) : ConfigurationClient {

    /**
     * The handler is built for each transaction so the NotFoundException carries that
     * transaction's id and the requested URL.
     */
    private fun notFoundResponseHandler(transaction: ServiceTransaction): ResponseHandler<Configuration> =
        object : ResponseHandler<Configuration> {
            override fun canHandle(response: Response): Boolean = response.code == 404
            override fun handle(response: Response): Configuration {
                throw NotFoundException(
                    transaction.id, listOf(
                        ServiceError(
                            "configuration.not.found",
                            "Requested url: ${response.request.url}"
                        )
                    )
                )
            }
        }

    override fun getConfigurationBlocking(transaction: ServiceTransaction, link: Link, dustLoggingAllowed: Boolean): Configuration {
        // Order matters here: firstOrNull picks the first handler whose canHandle returns true, so
        // the 404 check runs before the converter handler.
        val handlers = arrayOf(notFoundResponseHandler(transaction), responseHandler<Configuration>(converter))
        val request = e_2.f(link, transaction.client, DefaultResponseTransformer({ response: Response ->
            val handler = handlers.firstOrNull { it.canHandle(response) }
            // No handler accepted the response: throw the service error with the request summary attached
            if (handler == null) {
                val e = exceptionHandler(transaction).handle(response) as Throwable
                e.addSuppressed(DustServerPlayloadException(requestSummary(response)))
                throw e
            }
            com.disneystreaming.core.networking.Response(response, handler.handle(response))
        }) {
            it.optionallyInstrumentSpan(transaction)
        })
        // FORCE_NETWORK makes the request go to the network instead of being answered from the
        // HTTP cache.
        request.a().cacheControl(CacheControl.FORCE_NETWORK)
        // When dustLoggingAllowed is false, null is passed instead of the CONFIGURATION_GET event.
        return request.executeServiceRequest(
            transaction, if (dustLoggingAllowed) Dust.Events.CONFIGURATION_GET else null
        )
    }
}
