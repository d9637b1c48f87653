package app.network.transformer

import app.network.request.RequestFailedException
import com.disneystreaming.core.networking.handlers.ResponseTransformer

/** Hands on a successful (2xx) response; any other fails the request with a [RequestFailedException] holding it. */
fun defaultResponseTransformer(): ResponseTransformer = ResponseTransformer { response ->
    if (response.isSuccessful) response else throw RequestFailedException(response = response)
}
